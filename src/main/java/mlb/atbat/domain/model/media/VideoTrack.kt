/*
 * Describes one video rendition and fixes its display name once, at construction.
 */
package mlb.atbat.domain.model.media

class VideoTrack(
    override val name: String?,
    val label: String?,
    val bitrate: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    override val renditionName: String? = null
) : SelectableTrack {

    override val displayName: String

    init {
        // Falls back from name to label; e.g. 1280, 720, 3000000 gives Video-1280x720-3000000.
        displayName = this.name ?: this.label ?: "Video-${this.width}x${this.height}-${this.bitrate}"
    }

    override fun toString(): String {
        return "STREAM TRACK: VideoTrack: $displayName[$renditionName] - $bitrate ($width x $height)"
    }
}
