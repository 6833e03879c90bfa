/*
 * Holds a paged playlist response as plain data: paging details, a list of video items, and nested
 * records describing video fields and playback scenarios.
 */
package mlb.atbat.data.model.forge

data class ForgePlaylistResponse(
    val pagination: PaginationInfo,
    val items: List<ForgeVideoItem>
) {
    data class PaginationInfo(
        val nextUrl: String,
        val maxItems: Int
    )
    data class ExternalRef(
        val SourceId: String,
        val SourceName: String
    )
    /**
     * All fields are nullable, so any may be missing.
     */
    data class VideoField(
        val description: String?,
        val url: String?,
        val playbackScenarios: List<Scenario>?,
        val mediaPlaybackId: String?,
        val blurb: String?,
        val source: String?,
        val note: String?,
        val duration: String?
    )

    data class Scenario(
        val location: String,
        val playback: String
    )
}
