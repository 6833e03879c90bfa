/*
 * Game-stream variant of the cast parameters. The same contentId serves as both the cast content
 * ID and the custom-data content ID. The title keeps its empty default and subtitle is null.
 * Unlike the on-demand variant, this one requires a non-null audio track.
 */
package mlb.atbat.data.chromecast

import mlb.atbat.domain.model.AudioTrack

class GameCastingParameters(
    contentId: String,
    mediaId: String,
    gamePk: String,
    audioTrack: AudioTrack,
    jwt: String,
    enableCaptions: Boolean,
    ppId: String,
    isLat: Boolean,
    adId: String,
    imageUrl: String?,
    playbackPosition: Long,
    isLive: Boolean,
    privacyString: String,
    deviceLanguage: String,
) : CastingParameters(
    contentId = contentId,
    castContentId = contentId,
    mediaId = mediaId,
    gamePk = gamePk,
    audioTrack = audioTrack,
    captionsEnabled = enableCaptions,
    isLimitedAdTrackingEnabled = isLat,
    advertisingId = adId,
    ppId = ppId,
    jwt = jwt,
    subtitle = null,
    imageUrl = imageUrl,
    isLive = isLive,
    playbackPosition = playbackPosition,
    privacyString = privacyString,
    deviceLanguage = deviceLanguage
)
