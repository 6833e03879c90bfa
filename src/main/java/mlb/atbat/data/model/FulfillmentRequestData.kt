/*
 * Carries receipt source and data; userId may be omitted and defaults to null.
 */
package mlb.atbat.data.model

data class FulfillmentRequestData(
    val receiptSource: String,
    val receiptData: String,
    val userId: String? = null
)
