package mlb.atbat.data.model.dai

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response from the standalone Google DAI stream request.
 *
 * Contains the stream configuration, ad break data and the URLs used
 * for DAI playback and tracking.
 */
@Serializable
data class StandaloneGoogleDaiResponse(
    // ========== Stream Identification ==========

    @SerialName("stream_id")
    val streamId: String,

    // ========== Duration Information ==========

    /** Total stream duration (includes ads) */
    @SerialName("total_duration")
    val totalDuration: Float? = null,

    /** Content-only duration (excludes ads) */
    @SerialName("content_duration")
    val contentDuration: Float? = null,

    // ========== Session Management ==========

    @SerialName("valid_for")
    val validFor: String? = null,

    @SerialName("valid_until")
    val validUntil: String? = null,

    // ========== Stream Manifest URLs ==========

    /** Master HLS manifest URL for playback */
    @SerialName("stream_manifest")
    val streamManifest: String? = null,

    /** HLS master playlist URL */
    @SerialName("hls_master_playlist")
    val hlsMasterPlaylist: String? = null,

    // ========== Analytics & Metadata URLs ==========

    /** Media verification URL for ad verification */
    @SerialName("media_verification_url")
    val mediaVerificationUrl: String? = null,

    /** Metadata URL for stream information */
    @SerialName("metadata_url")
    val metadataUrl: String? = null,

    /** Session update URL */
    @SerialName("session_update_url")
    val sessionUpdateUrl: String? = null,

    /** Session update polling frequency */
    @SerialName("polling_frequency")
    val pollingFrequency: Int? = null,

    // ========== Ad Break Data ==========

    /** List of ad breaks during the session/stream */
    @SerialName("ad_breaks")
    val adBreaks: List<StandaloneAdBreak>? = null
)
