/*
 * Abstract navigation action whose invoke requires only an AnalyticsContext; every other argument,
 * from gamePk to a full Game, defaults to null, so callers pass just what they have.
 */
package mlb.atbat.navigation.action

import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.analytics.AnalyticsContext

abstract class MlbTvNavigationAction : NavigationAction() {
  abstract fun invoke(
    analyticsContext: AnalyticsContext,
    gamePk: Int? = null,
    mediaId: String? = null,
    gameDate: Long? = null,
    awayTeam: Int? = null,
    homeTeam: Int? = null,
    parentPageName: String? = null,
    teamCodeFromDeepLink: String? = null,
    watchTabKey: String? = null,
    game: Game? = null
  )
}
