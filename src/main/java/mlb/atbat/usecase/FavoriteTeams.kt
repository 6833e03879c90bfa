package mlb.atbat.usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.repository.TeamRepository
import mlb.atbat.domain.repository.UserPreferencesRepository
import mlb.atbat.util.SharingEagerOnceWhileSubscribed
import timber.log.Timber

class FavoriteTeams(
    private val localUserPreferences: UserPreferencesRepository,
    private val remoteUserPreferences: UserPreferencesRepository,
    private val teamRepository: TeamRepository,
) {
    /**
     * Get the teams the user is interested in.
     */
    suspend fun get(): List<Team> {
        // Ids with no matching team are dropped.
        return localUserPreferences.getFavoriteTeamIds()
            ?.mapNotNull { it?.let(teamRepository::getScoreboardTeamById) }
            ?.filterNotNull() ?: listOf()
    }

    /**
     * Get the user's top favorite team as a Flow of Result.
     * Shared as a StateFlow within the given coroutine scope.
     */
    fun getFavoriteTeamFlow(scope: CoroutineScope): StateFlow<Result<Team?>> {
        // Subscribers see success(null) until the first load, and also when no team is top
        // favorite. An upstream error is emitted once as a failure, then the flow completes.
        return localUserPreferences
            .getFavoriteTeamIdsFlow()
            .map {
                it?.mapNotNull { teamId ->
                    teamId?.let(teamRepository::getScoreboardTeamById)
                }
                    ?.firstOrNull {
                        it.isTopFavorite
                    }
            }
            .map { Result.success(it) }
            .catch { emit(Result.failure(it)) }
            .stateIn(
                scope,
                SharingEagerOnceWhileSubscribed(),
                Result.success(null)
            )
    }

    /**
     * Get the teams the user is interested in as a Flow.
     */
    fun getFlow(): Flow<List<Team>> {
        return localUserPreferences
            .getFavoriteTeamIdsFlow()
            .map {
                it?.mapNotNull { teamId ->
                    teamId?.let(teamRepository::getScoreboardTeamById)
                }
            }
            .map { it ?: listOf() }
    }

    /**
     * Add the teamId to the user's favorited list.
     */
    suspend fun addId(teamId: Int) {
        val favoriteTeamIds = localUserPreferences.getFavoriteTeamIds()
            ?: emptyList()

        // No duplicate check, so adding an id already present appends a second copy.
        val updatedFavoriteTeamIds = favoriteTeamIds + teamId

        setIds(teamIds = updatedFavoriteTeamIds.filterNotNull())
    }

    /**
     * Remove the teamId from the user's favorited list.
     */
    suspend fun removeId(teamId: Int) {
        val favoriteTeamIds = localUserPreferences.getFavoriteTeamIds()
            ?: emptyList()

        // Removes only the first occurrence of the id; a list with no match is saved unchanged.
        val updatedFavoriteTeamIds = favoriteTeamIds - teamId

        setIds(teamIds = updatedFavoriteTeamIds.filterNotNull())
    }

    /**
     * Set the list of team IDs the user is interested in.
     */
    suspend fun setIds(teamIds: List<Int>) {
        // Local is written before remote, so a local failure skips the remote write, while a
        // remote failure leaves local already updated. Either failure is only logged, never
        // rethrown.
        runCatching {
            localUserPreferences.setFavoriteTeamIds(teamIds)
            remoteUserPreferences.setFavoriteTeamIds(teamIds)
        }.onFailure {
            Timber.e(it, "Unable to synchronize user preferences")
        }
    }
}
