/*
 * Reports what the device can play from the platform itself: the DRM security level read from a
 * MediaDrm instance and the video codecs that have a decoder, each computed lazily on first read;
 * every other capability is fixed as null, empty or false.
 */
package com.jalnovo.sdk.media.adapters.exoplayer

import android.content.Context
import android.media.MediaCodecList
import android.media.MediaDrm
import android.media.MediaFormat
import com.jalnovo.sdk.internal.configuration.WidevineSecurityLevel
import com.jalnovo.sdk.media.HdcpSecurityLevel
import com.jalnovo.sdk.media.HdrType
import com.jalnovo.sdk.media.MediaCapabilitiesProvider
import com.jalnovo.sdk.media.SlugDuration
import com.jalnovo.sdk.media.SupportedCodec
import java.util.UUID

/**
 * What this device can play with ExoPlayer, read from its decoders and its Widevine DRM: the
 * codecs with a decoder, and Widevine's security level (none when the device has no Widevine).
 */
class DefaultExoMediaCapabilitiesProvider(private val context: Context) : MediaCapabilitiesProvider {

    /**
     * The DRM is opened only on the first read, and the result, null included, is kept for every
     * later read.
     */
    override val widevineSecurityLevel: WidevineSecurityLevel? by lazy {
        // Any failure to open the DRM or read its property yields null instead of an exception, as
        // does a level string other than the three listed.
        runCatching {
            MediaDrm(UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")).use {
                when (it.getPropertyString("securityLevel")) {
                    "L1" -> WidevineSecurityLevel.level1
                    "L2" -> WidevineSecurityLevel.level2
                    "L3" -> WidevineSecurityLevel.level3
                    else -> null
                }
            }
        }.getOrNull()
    }

    override val hdcpSecurityLevel: HdcpSecurityLevel? = null

    override val supportedCodecs: List<SupportedCodec> by lazy {
        // Only decoders count, and MIME types match ignoring case, so a decoder listing
        // "video/AVC" still counts for h264.
        val decoders = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.filter { !it.isEncoder }
        fun hasDecoder(mime: String) = decoders.any { info -> info.supportedTypes.any { it.equals(mime, ignoreCase = true) } }
        // The order is fixed, h264 before h265; a device with only an HEVC decoder gives [h265],
        // and one with neither gives an empty list.
        listOfNotNull(
            SupportedCodec.h264.takeIf { hasDecoder(MediaFormat.MIMETYPE_VIDEO_AVC) },
            SupportedCodec.h265.takeIf { hasDecoder(MediaFormat.MIMETYPE_VIDEO_HEVC) }
        )
    }

    override val supportedHdrTypes: List<HdrType> = emptyList()

    override val slugDuration: SlugDuration? = null

    override fun supportsAtmos(): Boolean = false

    override fun supportsMultiCodecMultiVariant(): Boolean = false
}
