/*
 * Serializable pitcher stat line where ERA and innings pitched are kept as strings and counts as
 * integers; each field defaults to null, so missing keys decode without error.
 */
package mlb.atbat.data.model.epg.v3

import kotlinx.serialization.Serializable

@Serializable
data class PitcherStats(
    val id: Int? = null,
    val lastName: String? = null,
    val era: String? = null,
    val inningsPitched: String? = null,
    val pitchesThrown: Int? = null,
    val saves: Int? = null
)
