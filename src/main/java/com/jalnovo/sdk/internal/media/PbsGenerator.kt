/*
 * Builds the inputs for a PBS playback selection request from a media descriptor, the service
 * configuration and device capabilities. generateScenario returns a short key, either a non-blank
 * override or "encryption-quality". generatePlaybackSelectionAttributes first decides high or low
 * security from the Widevine requirement, the device's reported level and allowL1. It then sets
 * codecs, Atmos and HDR, or a 720p cap, followed by resolution, protocol, frame rates, ad
 * insertion, initiation context, ad tracking and slug duration. When the capabilities provider is
 * null, every capability-based value is passed on as null.
 */
package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.advertising.AdvertisingIdProvider
import com.jalnovo.sdk.internal.configuration.MediaServiceConfiguration
import com.jalnovo.sdk.internal.configuration.WidevineSecurityLevel
import com.jalnovo.sdk.media.AssetInsertionStrategy
import com.jalnovo.sdk.media.AudioType
import com.jalnovo.sdk.media.HdcpSecurityLevel
import com.jalnovo.sdk.media.MediaCapabilitiesProvider
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.MediaPlaybackSelectionPayload
import com.jalnovo.sdk.media.PlaybackInitiationContext
import com.jalnovo.sdk.media.ResolutionMax
import com.jalnovo.sdk.media.SlugDuration
import com.jalnovo.sdk.media.VideoResolution

import javax.inject.Inject

class PbsGenerator @Inject constructor(
    private val mediaCapabilitiesProvider: MediaCapabilitiesProvider?,
    private val advertisingIdProvider: AdvertisingIdProvider
) {

    internal fun generateScenario(
        descriptor: MediaDescriptor,
        configuration: MediaServiceConfiguration
    ): String {
        // Descriptor preferences take precedence over configuration defaults, so encryption "A"
        // and quality "B" give "A-B" unless a non-blank override is set.
        val encryption =
            descriptor.mediaPreferences?.preferredEncryptionMode?.toString()
                ?: configuration.playbackEncryptionDefault
        val quality =
            descriptor.mediaPreferences?.preferredMediaQuality?.toString() ?: configuration.mediaQualityDefault
        return descriptor.baseDeviceCapabilityOverride?.takeIf { it.isNotBlank() } ?: "$encryption-$quality"
    }

    /**
     * Generate a builder for PBS playback selection requests, filled from the media preferences of the
     * descriptor, the service configuration and the playback capabilities of the device.
     */
    internal fun generatePlaybackSelectionAttributes(
        descriptor: MediaDescriptor,
        configuration: MediaServiceConfiguration,
        allowL1: Boolean = true
    ): MediaPlaybackSelectionPayload.Builder {
        val builder = MediaPlaybackSelectionPayload.Builder()
        val resolutionDefaults = configuration.extras.resolutionDefaults

        var slugDuration: SlugDuration? = null
        val widevineSecurityLevel: WidevineSecurityLevel? = mediaCapabilitiesProvider?.widevineSecurityLevel
        // High quality needs the configuration to accept level3, or the device to report level1
        // with allowL1 true; restricted content always forces false, so a level1 device with
        // allowL1 false under a level1 minimum is capped.
        val useHighQuality = (
                configuration.securityCheckRequirements.widevine.minimumSecurityLevel == WidevineSecurityLevel.level3 ||
                        (widevineSecurityLevel == WidevineSecurityLevel.level1 && allowL1)
                ) &&
                !configuration.isContentAccessRestricted

        // With Widevine checks disabled, neither branch runs, and codecs, Atmos, HDR and the 720p
        // cap are all left unset.
        if (configuration.securityCheckRequirements.widevine.enabled) {
            if (useHighQuality) {
                // High security
                val hdcpSecurityLevel = mediaCapabilitiesProvider?.hdcpSecurityLevel
                val supportsAtmos = mediaCapabilitiesProvider?.supportsAtmos()
                val preferredAudioType = descriptor.mediaPreferences?.preferredAudioType

                // Preferred codec first, falling back to all codecs the device supports
                descriptor.mediaPreferences?.preferredCodec
                    ?.let {
                        listOf(it)
                    }
                    ?.takeIf {
                        // A null result from codecs drops the preferred list, and codecs is called
                        // again with the device's supported codecs.
                        builder.codecs(it, mediaCapabilitiesProvider?.supportsMultiCodecMultiVariant()) != null
                    } ?: builder.codecs(
                    mediaCapabilitiesProvider?.supportedCodecs,
                    mediaCapabilitiesProvider?.supportsMultiCodecMultiVariant()
                )

                // A null Atmos answer from the provider counts as unsupported.
                if (supportsAtmos == true && preferredAudioType == AudioType.atmos) {
                    builder.audioTypes(AudioType.atmos)
                }

                // HDR types are requested only when HDCP is enhanced or unknown.
                when (hdcpSecurityLevel) {
                    HdcpSecurityLevel.enhanced,
                    HdcpSecurityLevel.unknown ->
                        builder.hdrTypes(
                            mediaCapabilitiesProvider?.supportedHdrTypes
                        )
                    else -> {
                        // Do nothing
                    }
                }
            } else {
                // Low security
                builder.resolution(
                    VideoResolution(listOf(ResolutionMax.res1280x720))
                )
            }
        }

        // In the low-security branch this is skipped, so the 720p cap is not replaced by the
        // preferred resolution.
        if (useHighQuality || !configuration.securityCheckRequirements.widevine.enabled) {
            descriptor.mediaPreferences?.preferredResolution?.also {
                builder.resolution(it)
            }
        }

        // Configuration defaults fill the resolution only when nothing set one above, so an empty
        // or null list adds nothing.
        if (builder.getResolution() == null && resolutionDefaults.isNullOrEmpty().not()) {
            builder.resolution(VideoResolution.fromStrings(resolutionDefaults!!))
        }

        (descriptor.mediaPreferences
            ?.preferredProtocol
            ?: configuration.extras.playlistUrlHttpProtocolDefault)
            ?.let {
                builder.protocol(it)
            }

        descriptor.mediaPreferences
            ?.preferredFrameRate
            ?.let {
                builder.frameRates(it)
            }

        // For ADPARTNER the partner goes into ads and the strategy is sent as NONE, with the
        // partner falling back to configuration and then "adengine".
        if (descriptor.assetInsertionStrategy == AssetInsertionStrategy.ADPARTNER) {
            val adPartner: String = descriptor.mediaPreferences?.preferredAdPartner
                ?: configuration.extras.adPartner
                ?: "adengine"
            builder.ads(adPartner).assetInsertionStrategy(AssetInsertionStrategy.NONE)
        } else {
            builder.assetInsertionStrategy(descriptor.assetInsertionStrategy)
        }

        builder.playbackInitializationContext(
            descriptor.playbackInitiationContext
                ?: PlaybackInitiationContext.online
        )

        // The limit-ad-tracking flag and the advertising ID are passed together as a single call.
        builder.playbackSelectionAdTracking(
            advertisingIdProvider.getLimitAdTrackingEnabled(),
            advertisingIdProvider.getId()
        )
        builder.slugDuration(mediaCapabilitiesProvider?.slugDuration ?: slugDuration)
        // The builder is returned unbuilt so callers can add fields.
        return builder
    }
}
