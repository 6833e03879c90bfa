package com.jalvivik.androidmediaplugin.qoe.ads.data

// MultiVariant Data
data class MultiVariantData (
    val maxBitrate: Long,
    )
