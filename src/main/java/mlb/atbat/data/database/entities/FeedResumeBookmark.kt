/*
 * Records where playback of a game resumes, by offset and absolute position.
 */
package mlb.atbat.data.database.entities

data class FeedResumeBookmark(
    val gamePk: Int,
    var lastPositionInVideo: Long = 0L,
    var lastAbsolutePosition: String?
)
