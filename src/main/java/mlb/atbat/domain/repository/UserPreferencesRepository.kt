/*
 * Declares suspending reads and writes for followed players, favorite teams, do-not-sell, captions
 * and news topics, plus a flow of favorite team ids.
 */
package mlb.atbat.domain.repository

import kotlinx.coroutines.flow.Flow
import mlb.atbat.domain.model.Team

interface UserPreferencesRepository {
    suspend fun getFollowedPlayerIds(invalidateCache: Boolean = false): List<Int>?
    suspend fun setFollowedPlayerIds(playerIds: List<Int>)
    /**
     * Both the list and its elements may be null, so readers must handle each case, while the
     * setter takes non-null ids.
     */
    suspend fun getFavoriteTeamIds(invalidateCache: Boolean = false): List<Int?>?
    fun getFavoriteTeamIdsFlow(): Flow<List<Int?>?>
    suspend fun setFavoriteTeamIds(teamIds: List<Int>)
    suspend fun getFavoriteTeam(): Team?
    suspend fun setDoNotSell(doNotSell: Boolean)
    suspend fun getDoNotSell(): Boolean?
    suspend fun isCaptionsEnabled(): Boolean?
    suspend fun setCaptions(captions: Boolean)
    suspend fun getNewsTopics(): List<String>
    suspend fun saveNewsTopics(topics: List<String>)
}
