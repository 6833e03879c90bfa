package com.jalnovo.sdk.media.qoe

/**
 * The heartbeat sample type
 */
enum class HeartbeatSampleType {
    /**
     * Constant names are lowercase, so a name-based serializer writes them exactly as spelled.
     */
    periodic,
    user,
    responsive,
    state
}
