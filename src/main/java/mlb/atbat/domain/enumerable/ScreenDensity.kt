package mlb.atbat.domain.enumerable

/**
 *
 * Model representing the underlying density of the device's screen.
 *
 */

enum class ScreenDensity(val dpi: Int) {
    XXXHIGH(640),
    XXHIGH(480),
    XHIGH(320),
    HIGH(240),
    MEDIUM(160),
    LOW(120);

    /**
     * @param base the density to normalize against
     * @return the local density against the passed in [base] will be used for multiplication
     */

    fun normalizeWith(base: ScreenDensity) = dpi.toDouble() / base.dpi
}
