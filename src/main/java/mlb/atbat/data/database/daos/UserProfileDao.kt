/*
 * Caches user profiles keyed by userId, with one-shot and flow lookups, a targeted doNotSell
 * update and deletes.
 */
package mlb.atbat.data.database.daos

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import mlb.atbat.data.database.entities.UserProfileCache

@Dao
abstract class UserProfileDao : BaseDao<UserProfileCache> {

    /**
     * Suspends; returns null when the user has no cached profile.
     */
    @Query("SELECT * FROM tblUserProfileData WHERE userId = :userId LIMIT 1")
    abstract suspend fun find(userId: String): UserProfileCache?

    @Query("SELECT * FROM tblUserProfileData WHERE userId = :userId LIMIT 1")
    abstract fun findFlow(userId: String): Flow<UserProfileCache?>

    /**
     * In SQL a comparison with null is never true, so a null userId updates no rows.
     */
    @Query("UPDATE tblUserProfileData SET doNotSell = :doNotSell WHERE userId = :userId")
    abstract fun setDoNotSell(doNotSell: Boolean, userId: String?)

    /**
     * Removes every user's profile, unlike remove.
     */
    @Query("DELETE FROM tblUserProfileData")
    abstract fun clear()

    @Query("DELETE FROM tblUserProfileData WHERE userId = :userId")
    abstract fun remove(userId: String)

}
