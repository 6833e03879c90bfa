package com.jalnovo.sdk.internal.media

/**
 * Content to be inserted into the manifest for this insertion point.
 */
interface InsertionPointContent {

    /**
     * Type of the content
     * 
     */
    val type: InsertionPointContentType

    /**
     * Specifies kind of the content
     * 
     */
    val subtype: InsertionPointContentSubtype?

}
