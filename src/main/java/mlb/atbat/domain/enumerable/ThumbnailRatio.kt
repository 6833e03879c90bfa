package mlb.atbat.domain.enumerable

/**
 * Enumeration of the supported thumbnail aspect ratios, as width over height.
 */
enum class ThumbnailRatio(val ratio: Double) {
    WIDE(16.0 / 9.0)
}
