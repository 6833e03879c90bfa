package com.jalnovo.sdk.internal.media

/**
 * Kind of auxiliary content, named by when it plays relative to the ad service provider content.
 */
public enum class InsertionPointContentSubtype {

    /**
     * Auxiliary content that will be played <strong>PRIOR</strong> to the ad service provider content.
     * 
     */
    BUMPER,

    /**
     * Auxiliary content that will be played <strong>AFTER</strong> the ad service provider content.
     * 
     */
    SLUG,
}
