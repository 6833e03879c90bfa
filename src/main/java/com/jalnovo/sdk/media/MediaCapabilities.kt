package com.jalnovo.sdk.media

import com.jalnovo.sdk.internal.configuration.WidevineSecurityLevel

/** What the device can play, told to the media service when choosing streams. */
interface MediaCapabilitiesProvider {
    val widevineSecurityLevel: WidevineSecurityLevel?
    val hdcpSecurityLevel: HdcpSecurityLevel?
    val supportedCodecs: List<SupportedCodec>
    val supportedHdrTypes: List<HdrType>
    val slugDuration: SlugDuration?

    fun supportsAtmos(): Boolean

    fun supportsMultiCodecMultiVariant(): Boolean
}

/** The HDCP protection of the device's display link. */
enum class HdcpSecurityLevel { none, basic, enhanced, unknown }

/** HDR formats a device may play. */
enum class HdrType { dolbyVision, hdr10, hlg }

/** Video codecs a device may play. */
enum class SupportedCodec { h264, h265 }
