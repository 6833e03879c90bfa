package mlb.atbat.data.model

/**
 * One name/value entry of a subscriber VOD authorization response (for example the playback url).
 */
data class SubscriberVodData(
    val name: String?,
    val value: String?
)
