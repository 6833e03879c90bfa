/*
 * An API reply with success and reason strings, and a string result that defaults to null.
 */
package mlb.atbat.domain.model.gaming.apiResponses

data class GenericGamingResponse
(
    val success: String,
    val reason: String,
    val result: String? = null
)
