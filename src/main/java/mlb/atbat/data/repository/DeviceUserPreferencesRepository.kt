/*
 * Keeps a device user's preferences in several stores: favorite teams and news topics in the local
 * database, the captions flag in a key-value preference store under a looked-up resource id, and
 * the do-not-sell flag in a user-profile table keyed by the current user's uid. Followed players
 * are handed to the player repository. Favorite team ids and the resolved favorite team are also
 * cached in memory. Writing ids clears the cached team and replaces the cached ids, and reading
 * the team fills both caches.
 */
package mlb.atbat.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.database.entities.FavoriteSetting
import mlb.atbat.data.database.entities.NewsTopic
import mlb.atbat.domain.enumerable.NamedResource
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.repository.PlayerRepository
import mlb.atbat.domain.repository.PreferencesRepository
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.domain.repository.TeamRepository
import mlb.atbat.domain.repository.UserPreferencesRepository
import mlb.atbat.domain.repository.UserRepository
import mlb.atbat.domain.repository.get
import mlb.atbat.domain.repository.set

class DeviceUserPreferencesRepository(
    private val databaseSource: AtBatDatabase,
    private val teamRepository: TeamRepository,
    private val playerRepository: PlayerRepository,
    private val preferencesRepository: PreferencesRepository,
    private val resourceRepository: ResourceRepository,
    private val userRepository: UserRepository
) : UserPreferencesRepository {
    // In-memory caches of the stored favorites
    private var favoriteTeam: Team? = null
    /**
     * Null means not yet loaded, while an empty list means loaded with no favorites.
     */
    private var favoriteTeamIds: List<Int>? = null

    override suspend fun getFavoriteTeamIds(invalidateCache: Boolean): List<Int> {
        if (invalidateCache) {
            favoriteTeamIds = null
        }
        // On a cache miss this reads rows on the IO dispatcher, and apply stores the result so
        // later calls skip the database; invalidateCache forces the reread.
        return favoriteTeamIds ?: withContext(Dispatchers.IO) {
            databaseSource.favoriteSettingDao().getFavorites().map {
                it.teamId
            }
        }.apply {
            favoriteTeamIds = this
        }
    }

    /**
     * Emits only when the stored favorites list changes, because repeated equal lists are dropped;
     * it never reads or updates the in-memory caches.
     */
    override fun getFavoriteTeamIdsFlow(): Flow<List<Int>> =
        databaseSource.favoriteSettingDao().getFavoritesFlow()
            .distinctUntilChanged()
            .map { favorites ->
                favorites.map { it.teamId }
            }.flowOn(Dispatchers.IO)

    override suspend fun setFavoriteTeamIds(teamIds: List<Int>) {
        // Clearing the team makes getFavoriteTeam resolve it again from the new ids.
        favoriteTeam = null
        favoriteTeamIds = teamIds
        withContext(Dispatchers.IO) {
            databaseSource.favoriteSettingDao().apply {
                truncateFavorites()
                // Duplicates are dropped before insertion, with 1-based priority by first
                // occurrence: [5, 3, 5] stores 5 with priority 1 and 3 with priority 2, though the
                // id cache keeps [5, 3, 5].
                insertAll(
                    teamIds.distinct().mapIndexed { index, teamId ->
                        FavoriteSetting(
                            teamId = teamId,
                            priority = index.plus(1)
                        )
                    }
                )
            }
        }
    }

    override suspend fun getFavoriteTeam(): Team? =
        if (favoriteTeamIds != null && (favoriteTeamIds!!.isEmpty() || favoriteTeam != null)) {
            favoriteTeam
        } else {
            // mapNotNull looks up every id before firstOrNull picks the first one the team
            // repository resolves; no ids yields null.
            getFavoriteTeamIds().takeIf { it.isNotEmpty() }?.let {
                it.mapNotNull { teamId ->
                    teamRepository.getScoreboardTeamById(teamId)
                }.firstOrNull()
            }
        }.apply {
            // Caches null too, so an empty favorites list needs no further lookups.
            favoriteTeam = this
        }

    /**
     * Returns null when the resource id is missing or the preference was never set, so callers can
     * tell unset from false.
     */
    override suspend fun isCaptionsEnabled(): Boolean? =
        resourceRepository.getResourceId(NamedResource.VIDEO_CAPTIONS_PREF)?.let {
            if (preferencesRepository.isPreferenceSet(it)) {
                preferencesRepository.get<Boolean>(it, false)
            } else {
                null
            }
        }

    override suspend fun setCaptions(captions: Boolean) {
        // Writes nothing if the resource id cannot be found.
        resourceRepository.getResourceId(NamedResource.VIDEO_CAPTIONS_PREF)?.let {
            preferencesRepository.set(it, captions)
        }
    }

    override suspend fun getFollowedPlayerIds(invalidateCache: Boolean): List<Int> =
        playerRepository.getFollowedPlayerIds(invalidateCache)

    override suspend fun setFollowedPlayerIds(playerIds: List<Int>) =
        playerRepository.setFollowedPlayerIds(playerIds)

    override suspend fun getDoNotSell(): Boolean? {
        // Without user info a fixed key is looked up; a missing profile row gives null.
        return databaseSource.userProfileDao().find(
            userRepository.getUserInfo()?.uid ?: "_none_"
        )?.doNotSell
    }

    override suspend fun setDoNotSell(doNotSell: Boolean) {
        databaseSource.userProfileDao().setDoNotSell(
            doNotSell,
            userRepository.getUserInfo()?.uid
        )
    }

    override suspend fun saveNewsTopics(topics: List<String>) = withContext(Dispatchers.IO) {
        // Clearing first makes the stored topics exactly the given list.
        databaseSource.newsTopicsDao().apply {
            clear()
            insertAll(
                topics.map { NewsTopic(it) }
            )
        }
        // The explicit Unit makes the function return Unit instead of the DAO returned by apply.
        Unit
    }

    override suspend fun getNewsTopics(): List<String> = withContext(Dispatchers.IO) {
        databaseSource.newsTopicsDao().getAll().map { it.name }
    }
}
