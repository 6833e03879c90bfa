/*
 * Lists three playlist kinds: complete, slide and offline.
 */
package com.jalnovo.sdk.internal.configuration

enum class PlaylistType {
    COMPLETE,
    SLIDE,
    OFFLINE
}
