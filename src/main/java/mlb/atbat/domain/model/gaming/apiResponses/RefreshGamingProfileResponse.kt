/*
 * An API reply with success and reason strings plus a UserGamingProfile result.
 */
package mlb.atbat.domain.model.gaming.apiResponses

import mlb.atbat.domain.model.gaming.UserGamingProfile

data class RefreshGamingProfileResponse
(
    val success: String,
    val reason: String,
    val result: UserGamingProfile
)
