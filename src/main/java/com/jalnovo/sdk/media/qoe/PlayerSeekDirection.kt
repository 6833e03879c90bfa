package com.jalnovo.sdk.media.qoe

/**
 * Represents the seek direction the player is using.
 */
enum class PlayerSeekDirection {
    /**
     * These lowercase constant names are the values default enum serialization writes.
     */
    forward,
    backward,
    same
}
