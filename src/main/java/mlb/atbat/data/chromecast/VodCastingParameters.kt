/*
 * On-demand variant of the cast parameters. The playback URL, not contentId, becomes the MediaInfo
 * content ID, and contentId goes only into the custom data. isLive is fixed to false, so the
 * stream type is always buffered. currentTime becomes the start position, and gamePk keeps its
 * empty default.
 */
package mlb.atbat.data.chromecast

import mlb.atbat.domain.model.AudioTrack

class VodCastingParameters(
    contentId: String,
    mediaId: String,
    playbackUrl: String,
    audioTrack: AudioTrack?,
    captionsEnabled: Boolean,
    isLimitedAdTrackingEnabled: Boolean,
    advertisingId: String = "",
    ppId: String,
    title: String = "",
    subtitle: String = "",
    imageUrl: String? = null,
    currentTime: Long,
    jwt: String,
    privacyString: String,
    deviceLanguage: String
) : CastingParameters(
    contentId = contentId,
    castContentId = playbackUrl,
    mediaId = mediaId,
    audioTrack = audioTrack,
    captionsEnabled = captionsEnabled,
    isLimitedAdTrackingEnabled = isLimitedAdTrackingEnabled,
    advertisingId = advertisingId,
    ppId = ppId,
    jwt = jwt,
    title = title,
    subtitle = subtitle,
    imageUrl = imageUrl,
    isLive = false,
    playbackPosition = currentTime,
    privacyString = privacyString,
    deviceLanguage = deviceLanguage
)
