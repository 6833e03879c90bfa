/*
 * Supplies the team list for a highlights picker and loads one team's video-on-demand playlist.
 * run emits each clubs list with a league-wide entry of id 0 appended, and getVODHighlights turns
 * any team from that list into a playlist URL before asking the repository for its contents.
 */
package mlb.atbat.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mlb.atbat.domain.enumerable.PlaylistDisplayType
import mlb.atbat.domain.enumerable.PlaylistType
import mlb.atbat.domain.model.DeviceConfig
import mlb.atbat.domain.model.HighlightPlaylist
import mlb.atbat.domain.model.HighlightPlaylistDefinition
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.repository.EditorialVideosRepository

class HighlightsByTeam(
    private val teamHighlightsUrlTemplate: String,
    private val highlightsRepository: EditorialVideosRepository,
    private val deviceConfig: DeviceConfig,
    private val clubs: Clubs,
) {
    suspend fun run(): Flow<List<Team>> {
        return withContext(Dispatchers.IO) {
            clubs.getFlow().map { teams ->
                // Adds a league-wide "MLB" entry after the clubs
                teams + Team(
                    id = 0,
                    fullName = "MLB",
                    abbreviation = "mlb",
                    commonName = "MLB"
                )
            }
        }
    }

    suspend fun getVODHighlights(team: Team): HighlightPlaylist =
        withContext(Dispatchers.IO) {
            highlightsRepository.getHighlightsForPlaylist(
                HighlightPlaylistDefinition(
                    name = team.commonName,
                    url = teamHighlightsUrlTemplate.format(deviceConfig.language.code(),
                        if (
                            team.id == BEFORE_FAVORITE_TEAM
                        ) {
                            // The first format argument is the device language code; id 0, the
                            // entry appended by run, fills the second with its abbreviation "mlb",
                            // while any other team gets "t" plus its id, so id 147 becomes "t147".
                            team.abbreviation
                        } else {
                            "t${team.id}"
                        }
                    ),
                    type = PlaylistType.VOD,
                    displayType = PlaylistDisplayType.VOD,
                    hideSpoilers = false
                )
            )
        }

    companion object {
        /**
         * Equals the id of the league-wide entry that run appends, which is what routes that entry
         * to the abbreviation branch.
         */
        private const val BEFORE_FAVORITE_TEAM = 0
    }
}
