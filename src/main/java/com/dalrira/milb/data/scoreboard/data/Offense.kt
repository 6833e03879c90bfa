/*
 * Serializable group of five optional Player fields (pitcher, batter, first, second, third); each
 * defaults to null when absent.
 */
package com.dalrira.milb.data.scoreboard.data

import kotlinx.serialization.Serializable

@Serializable
data class Offense(
  val pitcher: Player? = null,
  val batter: Player? = null,
  val first: Player? = null,
  val second: Player? = null,
  val third: Player? = null
)
