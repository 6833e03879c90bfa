/*
 * Serializable model pairing a team's required pre-game and post-game shows with an optional
 * content id and stream state.
 */
package mlb.atbat.data.model.epg

import kotlinx.serialization.Serializable

@Serializable
data class EpgServiceTeamPrePostShows(
    val contentId: String? = null,
    val streamState: String? = null,

    val preGame: EpgServicePreGameShow,
    val postGame: EpgServicePostGameShow,
)
