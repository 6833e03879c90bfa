/*
 * Five thumbnail resolution choices, with NONE and ALL beside three levels.
 */
package com.jalnovo.sdk

enum class ThumbnailResolution {
    LOW, MED, HIGH, NONE, ALL
}
