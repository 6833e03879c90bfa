/*
 * Stores resume positions for game feeds, keyed by gamePk.
 */
package mlb.atbat.data.database.daos

import androidx.room.Dao
import androidx.room.Query

import mlb.atbat.data.database.entities.FeedResumeBookmark

@Dao
abstract class FeedResumeBookmarkDao : BaseDao<FeedResumeBookmark> {

    /**
     * LIMIT 1 returns one bookmark per game even if more exist; returns null when there is none.
     */
    @Query("SELECT * FROM tblFeedResumeBookmark WHERE gamePk = :gamePk LIMIT 1")
    abstract fun getResumeTimeForGame(gamePk: Int): FeedResumeBookmark?

    @Query("DELETE FROM tblFeedResumeBookmark")
    abstract fun truncateTimestamps()

}
