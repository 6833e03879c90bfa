/*
 * Holds one team's standings entry; several ranks and counts are nullable strings rather than
 * numbers.
 */
package mlb.atbat.data.database.entities

/**
 * The last three fields default to null, so callers may omit them.
 */
data class StandingTeam(
    val id: Int,
    val streak: String?,
    val divisionRank: Int,
    val leagueRank: Int,
    val gamesBack: String?,
    val wildCardRank: String?,
    val wildCardGamesBack: String?,
    val gamesPlayed: String?,
    val eliminationNumber: String?,
    val wildCardEliminationNumber: String?,
    val clinched: Boolean?,
    val clinchIndicator: String?,
    val division: Division?,
    val springLeague: League? = null,
    val springLeagueRank: Int? = null,
    val runDifferential: Int? = null
) {
}
