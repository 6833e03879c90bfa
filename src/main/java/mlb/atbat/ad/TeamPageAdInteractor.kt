/*
 * Loads the team page ad by building a content URL and a page unit id from the team through string
 * resources. It then hands both values and the caller's impression callback to the shared
 * loadAdView.
 */
package mlb.atbat.ad

import android.content.Context
import android.view.ViewGroup
import mlb.atbat.base.R
import mlb.atbat.domain.model.Team
import mlb.atbat.usecase.UserAbility
import mlb.atbat.usecase.config.GetRemoteConfigUseCase
import mlb.atbat.util.getContentUrl

class TeamPageAdInteractor(
    userAbility: UserAbility,
    appContext: Context,
    getRemoteConfigUseCase: GetRemoteConfigUseCase,
    getAdRequest: MlbAdRequestFactory
) : SingleAdInteractor(userAbility, appContext, getRemoteConfigUseCase, getAdRequest) {

    suspend fun loadTeamPageAdView(
        parentView: ViewGroup,
        team: Team,
        adImpression: (String, String) -> (Unit)
    ) {
        val resources = this.appContext.resources
        val contentUrl =  resources.getString(R.string.admob_content_url_teams, team.getContentUrl())
        // The team abbreviation fills the page unit format, so each team gets its own page unit
        // id.
        val pageUnitId =  resources.getString(R.string.admob_team_page_unit, team.abbreviation)
        this.loadAdView(parentView, contentUrl, pageUnitId, adImpression)
    }
}
