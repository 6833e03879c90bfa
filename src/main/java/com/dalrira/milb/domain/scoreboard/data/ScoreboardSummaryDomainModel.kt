/*
 * Required group and type strings plus a nullable summary that defaults to null.
 */
package com.dalrira.milb.domain.scoreboard.data

data class ScoreboardSummaryDomainModel (
    val summary: String? = null,
    val group: String,
    val type: String,
)
