/*
 * One team's row in a standings response, decoded from JSON with kotlinx.serialization.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails if team, divisionRank, leagueRank, leagueRecord or records is missing, while
 * every other field falls back to null; the games-back and elimination values stay as text rather
 * than numbers.
 */
@Serializable
data class StandingsTeamRecord(
    val team: SportsDataApiResponse.Team,
    val streak: Streak? = null,
    val divisionRank: Int,
    val leagueRank: Int,
    val gamesBack: String? = null,
    val leagueRecord: Record,
    val records: RecordGroup,
    val springLeagueRank: Int? = null,
    val springLeagueGamesBack: String? = null,
    val wildCardRank: String? = null,
    val wildCardGamesBack: String? = null,
    val gamesPlayed: String? = null,
    val eliminationNumber: String? = null,
    val wildCardEliminationNumber: String? = null,
    val clinched: Boolean? = null,
    val clinchIndicator: String? = null,
    val runDifferential: Int? = null,
)
