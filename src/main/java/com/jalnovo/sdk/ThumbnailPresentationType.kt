/*
 * Three presentation kinds a thumbnail can take.
 */
package com.jalnovo.sdk

enum class ThumbnailPresentationType {
    BUMPER, MAIN, DUB_CARD
}
