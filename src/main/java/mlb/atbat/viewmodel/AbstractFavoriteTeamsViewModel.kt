/*
 * Base view model for picking a favorite team: it exposes the first stored favorite and all clubs
 * sorted by location as LiveData, and leaves click handling to subclasses.
 */
package mlb.atbat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import kotlinx.coroutines.flow.map
import mlb.atbat.domain.model.Team
import mlb.atbat.usecase.Clubs
import mlb.atbat.usecase.FavoriteTeams

abstract class AbstractFavoriteTeamsViewModel(
    val favoriteTeams: FavoriteTeams,
    private val clubs: Clubs
) : ViewModel() {

    var isNightMode: Boolean = false

    var isOnboarding: Boolean = false

    val favoriteTeam = liveData {
        favoriteTeams.getFlow().collect {
            // An empty favorites list emits null.
            emit(it.firstOrNull())
        }
    }

    val teamsList = liveData {
        clubs.getFlow().map { list -> list.sortedBy { it.teamLocation } }
            .collect {
                emit(it)
            }
    }

    abstract fun teamClicked(team: Team)
}
