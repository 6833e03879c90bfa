/*
 * Holds balls, strikes and outs, each null when not known.
 */
package mlb.atbat.domain.model

data class Count(
  val balls: Int? = null,
  val strikes: Int? = null,
  val outs: Int? = null
)
