/*
 * Pairs a media slug with a mutable playback position that starts at zero.
 */
package mlb.atbat.data.database.entities

data class SvodResumeBookmark(val mediaSlug:String,var lastPositionInVideo:Long = 0L) {
}
