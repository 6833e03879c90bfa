/*
 * Maps standings column id strings to a closed set of singleton column kinds. Each object carries
 * its own string id. The companion's fromValue compares an incoming id against those ids one by
 * one and falls back to Unknown when none matches. isValid builds on that lookup to separate
 * recognised ids from all others.
 */
package mlb.atbat.domain.model

/**
 * The id is the exact string that fromValue matches on. If two objects shared an id, the first
 * matching branch would win and the later object could never be returned.
 */
sealed class StandingsTabColumnType(val id: String) {
    object Win : StandingsTabColumnType("wins")
    object Losses : StandingsTabColumnType("losses")
    object WinPercentage : StandingsTabColumnType("winningPercent")
    object GamesBehind : StandingsTabColumnType("gamesBack")
    object WildCardGamesBehind : StandingsTabColumnType("wildCardGamesBack")
    object LastTenGames : StandingsTabColumnType("lastTen")
    object Streak : StandingsTabColumnType("streak")
    object EliminationNumber : StandingsTabColumnType("eliminationNumber")
    object WildCardEliminationNumber : StandingsTabColumnType("wildCardEliminationNumber")
    object RunsScored : StandingsTabColumnType("runsScored")
    object RunsAllowed : StandingsTabColumnType("runsAllowed")
    object RunDifferential : StandingsTabColumnType("runDifferential")
    object ExpectedWinLossRecord : StandingsTabColumnType("xWinLoss")
    object HomeRecord : StandingsTabColumnType("homeRecord")
    object AwayRecord : StandingsTabColumnType("awayRecord")
    object RecordAgainst500Teams : StandingsTabColumnType("winnersRecord")
    object NextGame : StandingsTabColumnType("nextGame")

    /**
     * Unknown has no branch of its own in fromValue, so it is reached only through the else
     * fallback.
     */
    object Unknown : StandingsTabColumnType("unknown")

    companion object {
        fun fromValue(id: String): StandingsTabColumnType {
            // Matching is exact and case-sensitive. For example, "wins" gives Win, while "Wins" or
            // a blank string gives Unknown.
            return when (id) {
                Win.id -> Win
                Losses.id -> Losses
                WinPercentage.id -> WinPercentage
                GamesBehind.id -> GamesBehind
                WildCardGamesBehind.id -> WildCardGamesBehind
                LastTenGames.id -> LastTenGames
                Streak.id -> Streak
                EliminationNumber.id -> EliminationNumber
                WildCardEliminationNumber.id -> WildCardEliminationNumber
                RunsScored.id -> RunsScored
                RunsAllowed.id -> RunsAllowed
                RunDifferential.id -> RunDifferential
                ExpectedWinLossRecord.id -> ExpectedWinLossRecord
                HomeRecord.id -> HomeRecord
                AwayRecord.id -> AwayRecord
                RecordAgainst500Teams.id -> RecordAgainst500Teams
                NextGame.id -> NextGame

                else -> Unknown
            }
        }

        /**
         * Returns false for every unmatched id, including "unknown" itself, because that string
         * also resolves to Unknown.
         */
        fun isValid(id: String): Boolean {
            return fromValue(id) != Unknown
        }
    }
}
