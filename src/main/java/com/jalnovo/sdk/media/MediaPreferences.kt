/*
 * Groups ten optional playback settings, from quality and audio through protocol, resolution and
 * codec; every field is nullable, so any of them may be left unset.
 */
package com.jalnovo.sdk.media

import com.jalnovo.sdk.configuration.media.Protocol

data class MediaPreferences(
    val preferredMediaQuality: MediaQuality?,
    val preferredAudioType: AudioType?,
    val preferredEncryptionMode: EncryptionMode?,
    val preferredProtocol: Protocol?,
    val preferredFrameRate: Double?,
    val preferredResolution: VideoResolution?,
    val preferredAdPartner: String?,
    val qcPlaybackExperienceContext: String?,
    val forceNetworkPlayback: Boolean?,
    val preferredCodec: SupportedCodec?
)
