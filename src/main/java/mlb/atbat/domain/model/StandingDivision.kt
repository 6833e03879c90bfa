/*
 * Division standings whose display name and sort priority are looked up through DivisionEnum from
 * divisionId when constructed.
 */
package mlb.atbat.domain.model

import mlb.atbat.util.DivisionEnum

data class StandingDivision(
        val divisionId: Int,
        val teamRecords: List<StandingTeam>) {
    private val divisionEnum: DivisionEnum = DivisionEnum.fromId(divisionId)
    var displayName: String = divisionEnum.displayText
    val priority = divisionEnum.priority
}
