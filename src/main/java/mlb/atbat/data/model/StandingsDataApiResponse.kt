/*
 * Serializable wrapper holding the list of division standings records.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StandingsDataApiResponse(
  val records: List<DivisionStandingsRecord>
)
