/*
 * Builds the playback selection request body. A Builder collects optional media, codec, ad and
 * tracking settings, and build() wraps them into PlaybackSelectionProperties holding attributes,
 * tracking by session id and ad tracking. Setters may be called in any order and repeatedly, with
 * the last call winning, except hdrTypes, which ignores null or empty lists. Every field left
 * unset reaches the payload as null.
 */
package com.jalnovo.sdk.media

import com.jalnovo.sdk.advertising.LimitAdTrackingEnabled
import com.jalnovo.sdk.configuration.media.Protocol
import com.squareup.moshi.JsonClass

/**
 * The constructor is internal, so code outside the module creates instances through Builder.
 */
@JsonClass(generateAdapter = true)
data class MediaPlaybackSelectionPayload internal constructor(
    val playback: PlaybackSelectionProperties,
) {
    class Builder {
        private var assetInsertionStrategy: AssetInsertionStrategy? = null
        private var playbackSessionId: String? = null
        private var playbackInitializationContext: PlaybackInitiationContext? = null
        private var ads: String? = null
        private var resolution: VideoResolution? = null
        private var protocol: Protocol? = null
        private var audioTypes: List<AudioType>? = null
        private var hdrTypes: List<HdrType>? = null
        private var codecs: CodecAttributes? = null
        private var frameRates: List<Double>? = null
        private var slugDuration: SlugDuration? = null
        private var playbackSelectionAdTracking: PlaybackSelectionAdTracking? = null

        fun assetInsertionStrategy(assetInsertionStrategy: AssetInsertionStrategy?): Builder {
            this.assetInsertionStrategy = assetInsertionStrategy
            return this
        }

        fun playbackSessionId(playbackSessionId: String?): Builder {
            this.playbackSessionId = playbackSessionId
            return this
        }

        fun playbackInitializationContext(playbackInitializationContext: PlaybackInitiationContext?): Builder {
            this.playbackInitializationContext = playbackInitializationContext
            return this
        }

        fun ads(adPartner: String?): Builder {
            this.ads = adPartner
            return this
        }

        fun resolution(resolution: VideoResolution?): Builder {
            this.resolution = resolution
            return this
        }

        fun slugDuration(slugDuration: SlugDuration?): Builder {
            this.slugDuration = slugDuration
            return this
        }

        fun protocol(protocol: Protocol?): Builder {
            this.protocol = protocol
            return this
        }

        /**
         * Replaces any earlier list. Calling it with no arguments sets an empty list rather than
         * null, and frameRates behaves the same way.
         */
        fun audioTypes(vararg audioTypes: AudioType): Builder {
            this.audioTypes = listOf(*audioTypes)
            return this
        }

        fun hdrTypes(hdrTypes: List<HdrType>?): Builder {
            // A null or empty list leaves the previous value in place, so hdrTypes cannot be
            // cleared once it is set.
            hdrTypes?.takeIf { it.isNotEmpty() }?.let {
                this.hdrTypes = hdrTypes
            }
            return this
        }

        /**
         * Lets callers read back the resolution already set before build().
         */
        fun getResolution(): VideoResolution? {
            return resolution
        }

        /**
         * Always creates a CodecAttributes, even when both arguments are null, so codecs is
         * non-null after this call.
         */
        fun codecs(supportedCodecs: List<SupportedCodec>?, supportsMultiCodecMultiVariantPlaylist: Boolean?): Builder {
            this.codecs = CodecAttributes(
                supportedCodecs = supportedCodecs,
                supportsMultiCodecMultiVariantPlaylist = supportsMultiCodecMultiVariantPlaylist
            )

            return this
        }

        fun frameRates(vararg frameRates: Double): Builder {
            this.frameRates = frameRates.asList()

            return this
        }

        /**
         * Records the limit ad tracking setting and the device ad id together. Without this call
         * adTracking stays null.
         */
        fun playbackSelectionAdTracking(limitAdTrackingEnabled: LimitAdTrackingEnabled, deviceAdId: String?): Builder {
            playbackSelectionAdTracking = PlaybackSelectionAdTracking(limitAdTrackingEnabled, deviceAdId)

            return this
        }

        /**
         * Can be called more than once. Each call builds a new payload from the current fields and
         * does not reset the builder.
         */
        fun build(): MediaPlaybackSelectionPayload {
            // The slug duration only applies to ad insertion strategies.
            val slugDuration: SlugDuration? = when (assetInsertionStrategy) {
                // For example, SSAI with a slug duration set keeps it, while a null or any other
                // strategy drops it even if slugDuration() was called.
                AssetInsertionStrategy.SSAI, AssetInsertionStrategy.SGAI -> slugDuration
                else -> null
            }

            // assetInsertionStrategy is sent as its toString() text. tracking is always created,
            // even when playbackSessionId is null.
            return MediaPlaybackSelectionPayload(
                PlaybackSelectionProperties(
                    attributes = PlaybackSelectionAttributes(
                        audioTypes = audioTypes,
                        hdrTypes = hdrTypes,
                        resolution = resolution,
                        codecs = codecs,
                        protocol = protocol,
                        ads = ads,
                        frameRates = frameRates,
                        assetInsertionStrategy = assetInsertionStrategy?.toString(),
                        playbackInitializationContext = playbackInitializationContext,
                        slugDuration = slugDuration
                    ),
                    tracking = PlaybackSelectionTracking(playbackSessionId = playbackSessionId),
                    adTracking = playbackSelectionAdTracking
                )
            )
        }
    }
}
