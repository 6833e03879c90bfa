/*
 * Bundles three typed game states with a detailed state name and a status code, all of them
 * required.
 */
package com.dalrira.milb.domain.scoreboard.data

data class ScoreboardStatusDomainModel (
    val abstractGameState: ScoreboardAbstractGameState,
    val codedGameState: ScoreboardCodedGameState,
    val detailedState: ScoreboardDetailedState,
    val detailedStateName: String,
    val statusCode: String,
)
