package com.jalnovo.sdk.media.offline

/**
 * Bitrate and size limits of a variant; each defaults to no limit.
 */
data class VariantConstraints(
    val bitrate: Int = Int.MAX_VALUE,
    val maxHeight: Int = Int.MAX_VALUE,
    val maxWidth: Int = Int.MAX_VALUE
)
