package com.jalnovo.sdk.media.drm

import com.jalnovo.sdk.internal.telemetry.dust.Dust

/** The DRM systems a descriptor may ask for. */
enum class DrmType { WIDEVINE, PLAYREADY, SILK }

/** The stream quality a device's DRM allows: none, sd, hd or uhd. */
enum class Capability { none, sd, hd, uhd }

/** The answer of the DRM service to a capability request. */
data class CapabilityResponse(val capability: Capability)

/** The dust event of fetching a silk media key. */
val Dust.Events.DUST_DRM_SILK_KEY: String
    get() = "urn:bamtech:dust:bamsdk:service:drm:silkKey"
