package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonClass

/**
 * Represents the ad insertion data for a media asset
 */
@JsonClass(generateAdapter = true)
public data class Insertion @JvmOverloads constructor(
    /**
     * The ad insertion mode
     * 
     */
    val mode: InsertionMode = InsertionMode.SSAI,
    /**
     * Information about the interstitial ad session, if any.
     * 
     */
    val adSession: AdSession? = null,
    /**
     * Insertion points for an ad placement event; e.g. prerolls, midrolls
     * 
     */
    val points: List<InsertionPoint>? = null
)
