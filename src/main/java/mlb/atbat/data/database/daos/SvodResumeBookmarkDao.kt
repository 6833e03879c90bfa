/*
 * Stores resume positions for media items, keyed by mediaId.
 */
package mlb.atbat.data.database.daos

import androidx.room.Dao
import androidx.room.Query

import mlb.atbat.data.database.entities.SvodResumeBookmark

@Dao
abstract class SvodResumeBookmarkDao : BaseDao<SvodResumeBookmark> {

    /**
     * LIMIT 1 returns a single bookmark even when several share the mediaId; returns null when
     * there is none.
     */
    @Query("SELECT * FROM tblSvodResumeBookmark WHERE mediaId = :mediaId LIMIT 1")
    abstract fun getResumeTimeForMedia(mediaId: String): SvodResumeBookmark?

    @Query("DELETE FROM tblSvodResumeBookmark")
    abstract fun truncateTimestamps()

}
