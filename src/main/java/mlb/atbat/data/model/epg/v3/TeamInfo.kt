/*
 * Holds a team's record, runs, split-squad flag and probable pitcher figures as a
 * kotlinx.serialization model.
 */
package mlb.atbat.data.model.epg.v3

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input missing any key still decodes, with absent values left
 * null rather than zero or empty.
 */
@Serializable
data class TeamInfo(
  val losses: Int? = null,
  val probablePitcherEra: String? = null,
  val probablePitcherId: Int? = null,
  val probablePitcherLastName: String? = null,
  val probablePitcherLosses: Int? = null,
  val probablePitcherWins: Int? = null,
  val runs: Int? = null,
  val splitSquad: Boolean? = null,
  val teamAbbrv: String? = null,
  val teamId: Int? = null,
  val teamName: String? = null,
  val wins: Int? = null
)
