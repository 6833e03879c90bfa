/*
 * Declares suspending get, set and Flow access to followed player ids; the get takes an
 * invalidateCache flag that defaults to false.
 */
package mlb.atbat.domain.repository

import kotlinx.coroutines.flow.Flow

interface PlayerRepository {
    suspend fun getFollowedPlayerIds(invalidateCache: Boolean = false): List<Int>
    suspend fun setFollowedPlayerIds(playerIds: List<Int>): Unit
    suspend fun getFollowedPlayerIdsFlow(): Flow<List<Int>>
}
