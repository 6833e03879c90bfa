/*
 * Pairs one inning's number and ordinal label with home and away team lines.
 */
package mlb.atbat.domain.model

class Inning(
    val num: Int,
    val ordinalNum: String,
    val home: LineScoreTeam,
    val away: LineScoreTeam
)
