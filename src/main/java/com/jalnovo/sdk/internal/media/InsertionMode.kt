package com.jalnovo.sdk.internal.media

/**
 * The ad insertion mode
 */
public enum class InsertionMode {
    /**
     * Server-guided ad insertion
     * 
     */
    SGAI,
    /**
     * Server-side ad insertion
     * 
     */
    SSAI,
}
