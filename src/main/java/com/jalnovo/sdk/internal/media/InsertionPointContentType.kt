package com.jalnovo.sdk.internal.media

/**
 * Tells whether the content is auxiliary or comes from the ad service provider.
 */
public enum class InsertionPointContentType {

    /**
     * Auxiliary content that should be included in the playable manifest.
     * 
     */
    AUXILIARY_CONTENT,

    /**
     * The content that should replace/inserted into the current stream/manifest.
     * This can consist of zero, one or many adverts.
     * 
     */
    AD_SERVICE_CONTENT,
}
