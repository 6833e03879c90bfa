package mlb.atbat.domain.enumerable

/**
 * Enumeration of the supported thumbnail sizes.
 */
enum class ThumbnailSize {
    /**
     * Declared largest first, so ordinal and compareTo follow that order.
     */
    LARGE,
    MEDIUM,
    SMALL
}
