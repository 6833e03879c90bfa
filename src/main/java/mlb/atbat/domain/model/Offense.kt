/*
 * Holds the batter and the runners on first, second and third; any of them may be null.
 */
package mlb.atbat.domain.model

class Offense(val batter: Player?,
              val first: Player?,
              val second: Player?,
              val third: Player?)
