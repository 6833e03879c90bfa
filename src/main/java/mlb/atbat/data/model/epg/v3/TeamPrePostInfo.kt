/*
 * Pairs a content ID and stream state with the pre-game and post-game show details.
 */
package mlb.atbat.data.model.epg.v3

import kotlinx.serialization.Serializable

@Serializable
data class TeamPrePostInfo(
    val contentId: String? = null,
    val streamState: String? = null,
    val preGame: ShowInfo? = null,
    val postGame: ShowInfo? = null
)
