/*
 * Response holding an id and success flag, where message, errorCode and data may be null.
 */
package mlb.atbat.data.model

data class SubscriberVodAuthResponse(
    val id: String,
    val success: Boolean,
    val message: String?,
    val errorCode: String?,
    val data: List<SubscriberVodData>?,
)
