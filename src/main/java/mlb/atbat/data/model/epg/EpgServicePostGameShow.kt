/*
 * Serializable wrapper for one required flag telling whether a post-game show exists.
 */
package mlb.atbat.data.model.epg

import kotlinx.serialization.Serializable

@Serializable
data class EpgServicePostGameShow(
  val hasShow: Boolean
)
