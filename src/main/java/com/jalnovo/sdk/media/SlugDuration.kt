/*
 * Enumerates three slug durations of 1000, 750 and 500 ms.
 */
package com.jalnovo.sdk.media

enum class SlugDuration {
    SLUG_1000_MS,
    SLUG_750_MS,
    SLUG_500_MS
}
