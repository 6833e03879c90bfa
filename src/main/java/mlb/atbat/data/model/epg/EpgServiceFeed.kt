/*
 * Serializable media feed record; none of the six fields has a default, so decoding fails if any
 * is missing.
 */
package mlb.atbat.data.model.epg

import kotlinx.serialization.Serializable

@Serializable
data class EpgServiceFeed(
  val blackedOut: Boolean,
  val contentId: String,
  val entitled: Boolean,
  val mediaFeedSubType: String,
  val mediaFeedType: String,
  val mediaType: String
)
