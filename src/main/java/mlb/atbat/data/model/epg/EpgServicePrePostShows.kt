/*
 * Groups pre- and post-game show data for the away and home teams, both required.
 */
package mlb.atbat.data.model.epg

import kotlinx.serialization.Serializable

@Serializable
data class EpgServicePrePostShows(val away: EpgServiceTeamPrePostShows, val home: EpgServiceTeamPrePostShows)
