package com.jalnovo.sdk.media

import com.jalnovo.sdk.media.qoe.ProductType

/**
 * Every property is non-null, so implementations must supply a value for each.
 */
interface PlaybackContext {

    /**
     * Content Keys
     */
    val contentKeys: Map<String, String>

    /**
     * Start up context.
     */
    val startupContext: Map<String, Any>

    /**
     * Interaction identifier
     */
    val interactionId: String

    /**
     * Values are typed as non-null Any, so readers must cast them themselves.
     */
    val data: Map<String, Any>

    /**
     * Defines the intent for this playback.
     */
    val playbackIntent: PlaybackIntent

    /**
     * Should playback snapshots be enabled on this playback session
     */
    val playbackSnapshotsEnabled: Boolean

    /**
     * PQM Group ID
     */
    val pqmGroupId: String

    /**
     * PQM version
     */
    val pqmVersion: String

    /**
     * Product type
     */
    val productType: ProductType

    /**
     * Playback session ID
     */
    val playbackSessionId: String

    val platformId: String

    val isPreBuffering: Boolean

    /**
     * True if media is playing offline.
     */
    val offline: Boolean
}
