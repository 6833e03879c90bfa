package com.jalnovo.sdk.media.qoe

/** The step of an ad playback that a playback ad event reports. */
enum class AdActivity {
    adMultivariantFetched,
    adVariantFetched
}
