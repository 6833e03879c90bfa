package mlb.atbat.domain.enumerable

enum class MediaContentType {

    LIVE,
    /**
     * Used for on demand (archived) content
     */
    ARCHIVED,
    /** Used for on demand content
     * */
    VOD,
    /** Used for streaming-on-demand content
     * */
    SVOD,
    /** Used for streaming-live content
     * */
    SLIVE,
    /** Used for ad hoc streams
     * */
    ADHOC,
    UNKNOWN;

    companion object {
        fun fromString(type: String?): MediaContentType {
            // Matches the constant name ignoring case, so "live" gives LIVE; null or unmatched
            // input gives UNKNOWN.
            type?.let {
                values().forEach { contentType ->
                    if (contentType.name.equals(it, true)) {
                        return contentType
                    }
                }
            }
            return UNKNOWN
        }
    }
}
