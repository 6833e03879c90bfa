package com.jalnovo.sdk.media.qoe

/**
 * Indicates the source of an error event
 */
enum class ErrorSource {
    /**
     * The adapter reads and writes these exact names; an unknown string in JSON fails parsing.
     */
    app,
    player,
    sdk,
    service
}
