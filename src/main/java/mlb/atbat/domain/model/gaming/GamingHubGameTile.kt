/*
 * Describes one game entry by id, text, logo, uri and login requirements; the sponsor image and
 * minimum age default to null.
 */
package mlb.atbat.domain.model.gaming

import mlb.atbat.domain.model.gaming.enums.GameLoginRequirements

data class GamingHubGameTile(
    val gameId: String,
    val description: String,
    val title: String,
    val logo: RemoteImageModel,
    val sponsorImage: RemoteImageModel? = null,
    val uri: String,
    val loginRequirements: GameLoginRequirements,
    val minimumAge: Int? = null
)
