package mlb.atbat.domain.model

/**
 * Result of a subscriber VOD request: success status, content ID, message, error code, URL and optional DAI asset key.
 */
data class SubscriberVodResult(
    val success: Boolean,
    val id: String,
    val message: String,
    val errorCode: String,
    val url: String,
    val daiAssetKey: String? = null
)
