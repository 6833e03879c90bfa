/*
 * An API reply with success and reason strings plus a GamingHubContent result.
 */
package mlb.atbat.domain.model.gaming.apiResponses

import mlb.atbat.domain.model.gaming.GamingHubContent

data class HubContentResponse (
    val success: String,
    val reason: String,
    val result: GamingHubContent
)
