/*
 * Holds a win-loss tally, where record renders 5 wins and 3 losses as "5 - 3".
 */
package mlb.atbat.domain.model

import mlb.atbat.domain.enumerable.StandingType

data class StandingTeamRecord(
    val wins: Int,
    val losses: Int,
    val pct: String,
    val recordType: String? = null,
    val standingType: StandingType,
) {
    val record: String = "$wins - $losses"
}
