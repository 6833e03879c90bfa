/*
 * Wraps an API reply: success and reason strings plus a CountryList result.
 */
package mlb.atbat.domain.model.gaming.apiResponses

import mlb.atbat.domain.model.gaming.CountryList

data class CountryListResponse
(
    val success: String,
    val reason: String,
    val result: CountryList
)
