/*
 * Forwards each team click to onTeamSelected, which must be assigned first, since reading an unset
 * lateinit property throws.
 */
package mlb.atbat.viewmodel

import mlb.atbat.domain.model.Team
import mlb.atbat.usecase.Clubs
import mlb.atbat.usecase.FavoriteTeams

class WidgetTeamSelectionViewModel(
    favoriteTeams: FavoriteTeams,
    clubs: Clubs,
) : AbstractFavoriteTeamsViewModel(favoriteTeams, clubs) {

    lateinit var onTeamSelected: (team: mlb.atbat.domain.model.Team) -> Unit

    override fun teamClicked(team: Team) {
        onTeamSelected(team)
    }

}
