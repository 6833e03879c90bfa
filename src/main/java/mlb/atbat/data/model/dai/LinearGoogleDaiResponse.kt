/*
 * Models a JSON response carrying a stream id, manifest and playlist locations, several URLs and a
 * polling frequency, decoded through kotlinx.serialization.
 */
package mlb.atbat.data.model.dai

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps snake_case keys, except sessionUpdateUrl, which must match exactly; every field
 * defaults to null, so absent keys decode without error.
 */
@Serializable
data class LinearGoogleDaiResponse(
    @SerialName("stream_id")
    val streamId: String? = null,

    @SerialName("stream_manifest")
    val streamManifest: String? = null,

    @SerialName("hls_master_playlist")
    val hlsMasterPlaylist: String? = null,

    @SerialName("media_verification_url")
    val mediaVerificationUrl: String? = null,
    @SerialName("metadata_url")
    val metadataUrl: String? = null,
    @SerialName("sessionUpdateUrl")
    val sessionUpdateUrl: String? = null,
    @SerialName("polling_frequency")
    val pollingFrequency: Int? = null,

    )
