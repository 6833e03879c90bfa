/*
 * A serializable wrapper whose people list reuses LiveGameResponse.Player.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PlayerInformationResponse(
    val people: List<LiveGameResponse.Player>,
)
