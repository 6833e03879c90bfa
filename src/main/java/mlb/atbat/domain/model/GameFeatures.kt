/*
 * Flags for what a game offers; each defaults to absent or false.
 */
package mlb.atbat.domain.model

data class GameFeatures(
  val content: ContentFeatures? = null,
  val tickets: Boolean = false,
  val seriesStatus: Boolean = false
)
