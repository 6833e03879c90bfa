/*
 * Toggles a team's favorite status on a background coroutine: it removes the team if it is already
 * a favorite and otherwise adds its ID to the stored list.
 */
package mlb.atbat.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mlb.atbat.domain.model.Team
import mlb.atbat.usecase.Clubs
import mlb.atbat.usecase.FavoriteTeams

class FavoriteTeamsViewModel(
    favoriteTeams: FavoriteTeams,
    val clubs: Clubs
) : AbstractFavoriteTeamsViewModel(favoriteTeams, clubs) {
    private val mutex = Mutex()
    override fun teamClicked(team: Team) {
        viewModelScope.launch(Dispatchers.IO) {
            // The lock keeps one click's read-then-write of the favorite IDs from interleaving
            // with another click's.
            mutex.withLock {
                if (team.isFavorite) {
                    favoriteTeams.removeId(team.id)
                } else {
                    favoriteTeams.setIds(favoriteTeams.get().map{ it.id }.plus(team.id))
                }
            }
        }
    }
}
