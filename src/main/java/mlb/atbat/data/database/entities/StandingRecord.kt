/*
 * Holds a team's stored win-loss standing and converts it to the domain StandingTeamRecord by
 * formatting the percentage and parsing the standing type string.
 */
package mlb.atbat.data.database.entities

import androidx.room.PrimaryKey
import java.text.DecimalFormat
import mlb.atbat.domain.enumerable.StandingType
import mlb.atbat.domain.model.StandingTeamRecord

data class StandingRecord(
    @PrimaryKey val teamId: Int,
    val wins: Int,
    val losses: Int,
    val pct: Float,
    val recordType: String?,
    val standingType: String
) {
    /*
     * Formatted as ".571"
     */
    fun toModelStandingRecord(): StandingTeamRecord {
        // The pattern drops the leading zero and pads to three decimals, so 0.6 becomes ".600" and
        // 1.0 becomes "1.000".
        return StandingTeamRecord(
            wins = wins,
            losses = losses,
            pct = DecimalFormat(FORMAT_STRING).format(pct),
            recordType = recordType,
            standingType = StandingType.fromQueryString(standingType)
        )
    }

    companion object {
        private const val FORMAT_STRING = ".000"
    }
}
