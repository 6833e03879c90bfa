/*
 * One team's runs, hits, errors and left-on-base counts, none nullable.
 */
package mlb.atbat.domain.model

class LineScoreTeam(
    val runs: Int,
    val hits: Int,
    val errors: Int,
    val leftOnBase: Int,
)
