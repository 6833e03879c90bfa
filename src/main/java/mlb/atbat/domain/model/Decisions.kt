/*
 * Holds the win, loss and save Players, each defaulting to null.
 */
package mlb.atbat.domain.model

data class Decisions(
  val winner: Player? = null,
  val loser: Player? = null,
  val save: Player? = null
)
