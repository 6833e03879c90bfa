/*
 * Room entity that flattens the away and home pre-game and post-game show data of one game into a
 * single row keyed by gamePk.
 */
package mlb.atbat.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The start times are nullable millisecond values, and time defaults to the construction time in
 * milliseconds.
 */
@Entity(tableName = "tblEpgServicePrePostShows")
class EpgServicePrePostShowsCache(
    @PrimaryKey val gamePk: Int,
    val awayContentId: String? = null,
    val awayStreamState: String? = null,
    val awayHasPreGameShow: Boolean,
    val awayPreGameShowStartTime: Long?,
    val awayHasPostGameShow: Boolean,
    val homeContentId: String? = null,
    val homeStreamState: String? = null,
    val homeHasPreGameShow: Boolean,
    val homePreGameShowStartTime: Long?,
    val homeHasPostGameShow: Boolean,
    val time: Long = System.currentTimeMillis()
)
