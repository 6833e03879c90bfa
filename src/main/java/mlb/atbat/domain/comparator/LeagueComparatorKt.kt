/*
 * Reduces divisions to their minimum team favoritePriority, dropping null results and returning
 * Team.NO_PRIORITY when nothing remains, including for an empty list.
 */
@file:JvmName("LeagueComparatorKt")

package mlb.atbat.domain.comparator

import mlb.atbat.domain.model.StandingDivision
import mlb.atbat.domain.model.Team

fun findHighestPriorityFromDivisions(inputDivisions: List<StandingDivision>) =
    inputDivisions.map { division -> findHighestPriority(division) }.minOrNull() ?: Team.NO_PRIORITY

fun findHighestPriority(division: StandingDivision) =
    division.teamRecords.mapNotNull { it.team?.favoritePriority }.minOrNull() ?: Team.NO_PRIORITY
