/*
 * Groups the home and away line-score totals for one game.
 */
package mlb.atbat.domain.model

class LineScoreTeams(
    val home: LineScoreTeam,
    val away: LineScoreTeam,
)
