/*
 * Three quality levels, declared in order from limited through regular to high.
 */
package com.jalnovo.sdk.media

enum class MediaQuality {

    limited,

    regular,

    high
}
