/*
 * Collects playback context settings one at a time through a chained Builder and then validates
 * them in build(). The seven non-nullable settings other than interactionId must be set before
 * build(). The four nullable ones may stay null. The finished options are an immutable data class,
 * so changing a value afterwards means copy() or a new builder.
 */
package com.jalnovo.sdk.media

import com.jalnovo.sdk.media.qoe.ProductType

/**
 * Options for building the Playback Context.
 */
data class PlaybackContextOptions(
    val playbackIntent: PlaybackIntent,
    val productType: ProductType,
    val isPreBuffering: Boolean,
    val offline: Boolean,
    val interactionId: String? = null,
    val contentKeys: Map<String, String>,
    val data: Map<String, Any?>,
    val playbackSnapshotsEnabled: Boolean,
    val startupContext: Map<String, Any?>?,
    val pqmVersion: String?,
    val pqmGroupId: String?
) {
    /**
     * Every field starts as null, so build() can tell which required properties were never given.
     */
    class Builder {
        private var playbackIntent: PlaybackIntent? = null
        private var productType: ProductType? = null
        private var isPreBuffering: Boolean? = null
        private var offline: Boolean? = null
        private var interactionId: String? = null
        private var contentKeys: Map<String, String>? = null
        private var data: Map<String, Any?>? = null
        private var playbackSnapshotsEnabled: Boolean? = null
        private var startupContext: Map<String, Any?>? = null
        private var pqmVersion: String? = null
        private var pqmGroupId: String? = null

        /**
         * Each setter uses apply to return this same builder, so calls chain. Calling a setter
         * twice keeps the last value.
         */
        fun playbackIntent(playbackIntent: PlaybackIntent) = apply { this.playbackIntent = playbackIntent }
        fun productType(productType: ProductType) = apply { this.productType = productType }
        fun isPreBuffering(isPreBuffering: Boolean) = apply { this.isPreBuffering = isPreBuffering }
        fun offline(offline: Boolean) = apply { this.offline = offline }
        /**
         * Nullable setters accept null, which clears a value set earlier.
         */
        fun interactionId(interactionId: String?) = apply { this.interactionId = interactionId }
        fun contentKeys(contentKeys: Map<String, String>) = apply { this.contentKeys = contentKeys }
        fun data(data: Map<String, Any?>) = apply { this.data = data }
        fun playbackSnapshotsEnabled(playbackSnapshotsEnabled: Boolean) = apply { this.playbackSnapshotsEnabled = playbackSnapshotsEnabled }
        fun startupContext(startupContext: Map<String, Any?>?) = apply { this.startupContext = startupContext }
        fun pqmVersion(pqmVersion: String?) = apply { this.pqmVersion = pqmVersion }
        fun pqmGroupId(pqmGroupId: String?) = apply { this.pqmGroupId = pqmGroupId }

        @Throws(IllegalArgumentException::class)
        fun build(): PlaybackContextOptions {
            // All absent names are gathered before anything is thrown, so one exception reports
            // every gap in check order. For example, setting only playbackIntent and data gives
            // "productType, isPreBuffering, offline, playbackSnapshotsEnabled, contentKeys".
            val missing = mutableListOf<String>()
            if (playbackIntent == null) missing.add("playbackIntent")
            if (productType == null) missing.add("productType")
            if (isPreBuffering == null) missing.add("isPreBuffering")
            if (offline == null) missing.add("offline")
            if (playbackSnapshotsEnabled == null) missing.add("playbackSnapshotsEnabled")
            if (contentKeys == null) missing.add("contentKeys")
            if (data == null) missing.add("data")
            
            if (missing.isNotEmpty()) {
                throw IllegalArgumentException("Missing the following required properties: ${missing.joinToString()}")
            }

            // Each !! here follows a null check above that would already have thrown, so none of
            // them can fail. interactionId, startupContext, pqmVersion and pqmGroupId pass through
            // as they are, possibly null.
            return PlaybackContextOptions(
                playbackIntent = playbackIntent!!,
                productType = productType!!,
                isPreBuffering = isPreBuffering!!,
                offline = offline!!,
                interactionId = interactionId,
                contentKeys = contentKeys!!,
                data = data!!,
                playbackSnapshotsEnabled = playbackSnapshotsEnabled!!,
                startupContext = startupContext,
                pqmVersion = pqmVersion,
                pqmGroupId = pqmGroupId
            )
        }
    }
}
