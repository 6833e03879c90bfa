package com.jalnovo.sdk.media.qoe

/**
 * Indicates the error level for an error event.
 */
enum class ErrorLevel {
    /**
     * The adapter reads and writes these exact lowercase names, so renaming one changes the JSON.
     */
    info,
    warn,
    error
}
