/*
 * Decodes a response with kotlinx.serialization, mapping snake_case keys onto camelCase
 * properties; every field defaults to null, so any subset of keys decodes.
 */
package mlb.atbat.data.model.dai

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LegacyGoogleDaiResponse(
    @SerialName("stream_id") val streamId: String? = null,
    @SerialName("media_verification_url") val mediaVerificationUrl: String? = null,
    @SerialName("pod_metadata_url") val podMetadataUrl: String? = null,
    @SerialName("video_player_cookies") val videoPlayerCookies: List<String>? = null
)
