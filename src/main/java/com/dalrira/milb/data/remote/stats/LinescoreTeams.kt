/*
 * Home and away linescore entries, both InningAway; either may be absent.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

@Serializable
data class LinescoreTeams(
  val home: InningAway? = null,
  val away: InningAway? = null
)
