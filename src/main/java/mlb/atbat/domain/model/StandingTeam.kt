/*
 * Models one team's standings row, keeping the source text as nullable strings and deriving
 * display values once at construction. Body properties are outside equals, hashCode and copy, so
 * copy recomputes them and resets the two flags to false.
 */
package mlb.atbat.domain.model

data class StandingTeam(
    val team: Team?,
    val streak: String?,
    val divisionRank: Int,
    val leagueRank: Int,
    val gamesBack: String?,
    val wildCardRank: String?,
    val wildCardGamesBack: String?,
    val gamesPlayed: String?,
    val eliminationNumber: String?,
    val wildCardEliminationNumber:String?,
    val clinched: Boolean?,
    val clinchIndicator: String?,
    val divisionName: String?,
    val leagueRecord: StandingTeamRecord?,
    val lastTenRecord: StandingTeamRecord?,
    val awayRecord: StandingTeamRecord?,
    val homeRecord: StandingTeamRecord?,
    val runDifferential: Int?
) {
    /**
     * Both start false and nothing in this class sets them, so callers assign them after
     * construction.
     */
    var isDivisionLeader: Boolean = false
    var isWildCardDisplay: Boolean = false
    /**
     * A null or "-" value shows as "0"; any other text passes through unchanged.
     */
    val wildCardGamesBackString = if (wildCardGamesBack != HYPHEN_STRING &&
        wildCardGamesBack != null) wildCardGamesBack else ZERO_STRING
    /**
     * Null, or text that is not a whole number such as "-", gives 0.
     */
    val wildCardGamesBackInt = wildCardGamesBack?.runCatching { toInt() }?.getOrDefault(
        DEFAULT_GAMES_BACK) ?: DEFAULT_GAMES_BACK
    val gamesBackString = if (gamesBack == null || gamesBack == HYPHEN_STRING) ZERO_STRING else gamesBack
    val gamesBackInt = gamesBack?.runCatching { toInt() }?.getOrDefault(
        DEFAULT_GAMES_BACK
    ) ?: DEFAULT_GAMES_BACK
    // Everything after the streak's first character, e.g. "3" for "W3" and "12" for "L12"
    val streakNumber = streak?.runCatching { this[1] + substring(2) }?.getOrDefault(
        ZERO_STRING) ?: ZERO_STRING
    /**
     * True only when the rank parses to exactly 3, so "3" gives true and null gives false.
     */
    val isWildCardCutoff = wildCardRank != null && wildCardRank.toInt() == WILD_CARD_CUTOFF
    val isFavorite = team?.isFavorite ?: false
    /**
     * A name ending in "East" becomes "E"; a name matching no suffix keeps its full text, and null
     * stays null.
     */
    var divisionNameAbbreviation = divisionName?.let {
        when {
            divisionName.endsWith(EAST) -> EAST_INITIAL
            divisionName.endsWith(CENTRAL) -> CENTRAL_INITIAL
            divisionName.endsWith(WEST) -> WEST_INITIAL
            else -> divisionName
        }
    }

    companion object {
        private const val DEFAULT_GAMES_BACK = 0
        const val WILD_CARD_CUTOFF = 3
        private const val ZERO_STRING = "0"
        private const val HYPHEN_STRING = "-"
        const val EAST = "East"
        const val EAST_INITIAL = "E"
        const val CENTRAL = "Central"
        const val CENTRAL_INITIAL = "C"
        const val WEST = "West"
        const val WEST_INITIAL = "W"
    }
}
