/*
 * Holds a serializable win-loss tally and percentage, with optional type and league that default
 * to null.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Record(
    val wins: Int,
    val losses: Int,
    val pct: Float,
    val type: String? = null,
    val league: League? = null
)
