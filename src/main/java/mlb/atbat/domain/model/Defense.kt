/*
 * Gives one Player per fielding position, pitcher through right field; any position left unset
 * stays null.
 */
package mlb.atbat.domain.model

class Defense(
  val pitcher: Player? = null,
  val catcher: Player? = null,
  val first: Player? = null,
  val second: Player? = null,
  val third: Player? = null,
  val shortstop: Player? = null,
  val left: Player? = null,
  val center: Player? = null,
  val right: Player? = null
)
