/*
 * Declares a single read-only integer bitrate that implementing types must expose.
 */
package com.jalnovo.sdk.internal.media

internal interface Streamable {
    val bitrate: Int
}
