package com.jalnovo.sdk.internal.media

/**
 * An insertion point for an ad placement event; e.g. prerolls, midrolls
 */
public interface InsertionPoint {
    /**
     * The unique identifier of the insertion point.
     * 
     */
    public val id: String

    /**
     * The offset of the event in the stream.
     * 
     */
    public val offset: Int

    /**
     * The placement of the insertion point.
     */
    public val placement: InsertionPointPlacement?
}
