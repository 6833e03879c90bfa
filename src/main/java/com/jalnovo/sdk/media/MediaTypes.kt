package com.jalnovo.sdk.media

import com.jalnovo.sdk.advertising.LimitAdTrackingEnabled

/** How ads are put into a stream: none, by the server (SSAI), by the client (SGAI) or by an ad partner. */
enum class AssetInsertionStrategy { NONE, SSAI, SGAI, ADPARTNER }

/** The keys of a payload's tracking data. */
enum class MediaAnalyticsKey { conviva, qos, telemetry, adEngine }

/** How a request of the media service ended, as QoS events report it. */
enum class FetchStatus { completed, noNetwork, cancelled }

/** The audio types a playback selection may ask for. */
enum class AudioType { stereo, atmos }

/** The encryption a playback scenario asks for. */
enum class EncryptionMode { ctr, cbcs }

/** Why fetching a media item failed, as QoE events report it (the names of the error cases). */
enum class MediaFetchError {
    notEntitled,
    streamConcurrencyViolation,
    temporarilyUnavailable,
    mediaUnavailable,
    parentalControlsRestricted,
    locationAcquisitionError,
    networkFailure,
    unexpectedError
}

/** What started a playback: the online (streaming) path. */
enum class PlaybackInitiationContext { online }

/** The largest resolutions a playback selection accepts. */
data class VideoResolution(val max: List<ResolutionMax>) {
    companion object {
        /** The resolutions named as in the configuration ("1280x720"); unknown names are dropped. */
        fun fromStrings(resolutions: List<String>) = VideoResolution(
            resolutions.mapNotNull { name -> ResolutionMax.values().firstOrNull { it.name == "res$name" } }
        )
    }
}

/** The codecs a device decodes, sent with the playback selection. */
data class CodecAttributes(
    val supportedCodecs: List<SupportedCodec>?,
    val supportsMultiCodecMultiVariantPlaylist: Boolean?
)

/** Ad tracking of the playback selection: whether ad tracking is limited, and the device's ad id. */
data class PlaybackSelectionAdTracking(
    val limitAdTrackingEnabled: LimitAdTrackingEnabled,
    val deviceAdId: String?
)

/** An audio track of a payload. */
data class AudioRendition(
    val name: String? = null,
    val language: String? = null
)

/** A subtitle track of a payload. */
data class SubtitleRendition(
    val name: String? = null,
    val language: String? = null,
    val forced: Boolean = false
)

/** The data of a QoS event: which playback it belongs to. */
interface BaseQosClientData {
    val playbackSessionId: String?
}

/** Why a playback failed, as the player reports it when a session is released. */
enum class PlaybackError {
    authorizationExpired,
    blackout,
    concurrency,
    contentNotAvailable,
    drmDecryption,
    drmExpiredLicense,
    drmHdcp,
    drmOther,
    drmSecurityLevel,
    networkFailure,
    notEntitled,
    pcon,
    serviceError,
    unknown
}
