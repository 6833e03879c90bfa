/*
 * Stores the followed players' ids in a database table and keeps an in-memory copy for one-shot
 * reads. Those reads return the cached list unless told to invalidate it. Writes update the cache
 * and then clear and refill the table. The flow reads the table directly, ignoring the cache.
 */
package mlb.atbat.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.database.entities.FollowedPlayersSetting
import mlb.atbat.domain.repository.PlayerRepository

class DbPlayerRepository(val databaseSource: AtBatDatabase) : PlayerRepository {

    private var followedPlayerIds: List<Int>? = null

    override suspend fun getFollowedPlayerIds(invalidateCache: Boolean): List<Int> {
        if (invalidateCache) {
            followedPlayerIds = null
        }

        // A null cache (first call or after invalidation) triggers one read on the IO dispatcher,
        // whose result is cached; an empty list is cached too, so later calls skip the database.
        return followedPlayerIds
            ?: withContext(Dispatchers.IO) {
                databaseSource.followedPlayersSettingDao().getFollowed().map { it.playerId }
            }.also {
                followedPlayerIds = it
            }
    }

    override suspend fun getFollowedPlayerIdsFlow(): Flow<List<Int>> {
        return databaseSource.followedPlayersSettingDao().getFollowedFlow()
            .distinctUntilChanged()
            .map { followedPlayersSettingsList ->
                followedPlayersSettingsList.map { followedPlayersSetting -> followedPlayersSetting.playerId }
            }
            .flowOn(Dispatchers.IO)
    }

    override suspend fun setFollowedPlayerIds(playerIds: List<Int>) {

        followedPlayerIds = playerIds

        withContext(Dispatchers.IO) {

            databaseSource.followedPlayersSettingDao().run {
                truncateFollowed()
                // Duplicates are dropped keeping the first occurrence, and each row's index is its
                // position after that, e.g. [5, 3, 5] becomes (5, 0) and (3, 1).
                insertAll(playerIds.distinct().mapIndexed { index, playerId ->
                    FollowedPlayersSetting(playerId, index)
                })
            }
        }
    }
}
