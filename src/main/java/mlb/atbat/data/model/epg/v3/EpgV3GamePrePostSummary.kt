/*
 * Serializable holder of required away and home TeamPrePostInfo values.
 */
package mlb.atbat.data.model.epg.v3

import kotlinx.serialization.Serializable

@Serializable
data class EpgV3GamePrePostSummary(
    val away: TeamPrePostInfo,
    val home: TeamPrePostInfo
)
