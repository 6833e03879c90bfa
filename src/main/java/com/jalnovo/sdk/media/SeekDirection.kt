package com.jalnovo.sdk.media

/**
 * Expresses a direction to seek relative to the live edge.
 */
public enum class SeekDirection {
    /**
     * Both directions are measured against the live edge, not against the stream start.
     */
    fromLiveEdge,
    toLiveEdge
}
