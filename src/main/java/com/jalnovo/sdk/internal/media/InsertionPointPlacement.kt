package com.jalnovo.sdk.internal.media

/**
 * The placement of an ad insertion
 */
public enum class InsertionPointPlacement {
    /**
     * Auxiliary bumper content that will be played before the ad service content.
     * 
     */
    BUMPER_PREROLL,
    /**
     * The beginning of the stream (if bumpers are included, will occur after the bumpers).
     */
    PREROLL,
    /**
     * An insertion point that occurs at some point between the start and end of the asset.
     */
    MIDROLL,
}
