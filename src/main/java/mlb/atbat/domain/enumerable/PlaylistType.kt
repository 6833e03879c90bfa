package mlb.atbat.domain.enumerable

/**
 * Unlike MediaContentType, this has no LIVE, ADHOC or UNKNOWN constant.
 */
enum class PlaylistType {
    VOD,
    /** Used for streaming-on-demand content
     * */
    SVOD,
    GAME,
    ARCHIVE,                // List of previously stored content
    SLIVE, }
