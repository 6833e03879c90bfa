/*
 * Serializable holder for a team's current streak as one code string.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Streak(val streakCode: String)
