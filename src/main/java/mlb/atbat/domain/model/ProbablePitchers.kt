/*
 * Away and home probable pitchers, each defaulting to null.
 */
package mlb.atbat.domain.model

data class ProbablePitchers(
    val away: Player? = null,
    val home: Player? = null
)
