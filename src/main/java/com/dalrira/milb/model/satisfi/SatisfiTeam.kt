/*
 * Pairs a Long team id with an Int satisfiId, serializable through kotlinx.serialization.
 */
package com.dalrira.milb.model.satisfi

import kotlinx.serialization.Serializable

@Serializable
data class SatisfiTeam(
    val teamId: Long,
    val satisfiId: Int
)
