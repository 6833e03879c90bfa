/*
 * Kotlinx serialization models for a teams response: each team carries identity fields, league and
 * division, an optional record, and optional next and previous game schedules, whose dates hold
 * games pairing away and home team states.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TeamsApiResponse(
    val teams: List<Team>
) {

    @Serializable
    data class Date(
        val date: String,
        val totalItems: Int,
        val totalEvents: Int,
        val totalGames: Int,
        val totalGamesInProgress: Int,
        val games: List<Game>,
    )

    @Serializable
    data class Game(
        val gameType: String,
        val teams: GameTeams,
    )

    @Serializable
    data class GameSchedule(
        val totalItems: Int,
        val totalEvents: Int,
        val totalGames: Int,
        val totalGamesInProgress: Int,
        val dates: List<Date>,
    )

    @Serializable
    data class GameTeams(
        val away: TeamState,
        val home: TeamState,
    )

    @Serializable
    data class LeagueRecord(
        val wins: Int,
        val losses: Int,
        val pct: String,
    )

    /**
     * The four properties with null defaults may be absent from the input; every other property
     * must be present or decoding fails.
     */
    @Serializable
    data class Team(
        val id: Int,
        val name: String,
        val season: Int,
        val teamCode: String,
        val fileCode: String,
        val abbreviation: String,
        val teamName: String,
        val locationName: String,
        val league: League,
        val division: Division,
        val nextGameSchedule: GameSchedule? = null,
        val previousGameSchedule: GameSchedule? = null,
        val shortName: String,
        val record: TeamRecord? = null,
    )

    @Serializable
    data class TeamRecord(
        val clinched: Boolean,
        val divisionRank: String,
        val divisionChamp: Boolean,
        val leagueRecord: LeagueRecord,
        val leagueRank: String,
    )

    /**
     * team is decoded with the shape of SportsDataApiResponse.Team, not this file's Team; isWinner
     * becomes false when absent and may also hold an explicit null.
     */
    @Serializable
    data class TeamState(
        val team: SportsDataApiResponse.Team,
        val isWinner: Boolean? = false
    )
}
