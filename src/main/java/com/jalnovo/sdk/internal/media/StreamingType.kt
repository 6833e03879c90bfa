/*
 * Enumerates the two streaming kinds, VOD and LIVE, with no extra data.
 */
package com.jalnovo.sdk.internal.media

enum class StreamingType {
    VOD,
    LIVE
}
