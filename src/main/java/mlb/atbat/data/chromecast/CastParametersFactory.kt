/*
 * Collects the inputs for an on-demand cast and builds a VodCastingParameters from them.
 * getInstance maps castImageUrl to imageUrl and currentTime to the start position, and passes an
 * empty string as the jwt when accessToken is null.
 */
package mlb.atbat.data.chromecast

import mlb.atbat.domain.model.AudioTrack

class CastParametersFactory(
    private val accessToken: String?,
    private val audioTrack: AudioTrack?,
    private val captionsEnabled: Boolean = true,
    private val isLimitedAdTrackingEnabled: Boolean,
    private val advertisingId: String,
    private val ppid: String,
    private val title: String = "",
    private val privacyString: String = "",
    private val deviceLanguage: String,
    val playbackUrl: String,
    val contentId: String,
    val mediaId: String,
    val castImageUrl: String? = null,
    private val currentTime: Long
) {
    /**
     * Each call builds a new object. playbackUrl becomes the cast content ID, while contentId
     * travels only in the media custom data.
     */
    fun getInstance(): VodCastingParameters {
        return VodCastingParameters(
            contentId,
            mediaId,
            playbackUrl,
            audioTrack,
            captionsEnabled,
            isLimitedAdTrackingEnabled,
            advertisingId,
            ppid,
            title,
            imageUrl = castImageUrl,
            currentTime = currentTime,
            jwt = accessToken ?: "",
            privacyString = privacyString,
            deviceLanguage = deviceLanguage
        )
    }
}
