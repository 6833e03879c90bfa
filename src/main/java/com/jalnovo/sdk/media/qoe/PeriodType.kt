package com.jalnovo.sdk.media.qoe

/**
 * Type of period
 */
enum class PeriodType {
    /**
     * This is the only value, so a period type can only be this constant or null.
     */
    deprecated
}
