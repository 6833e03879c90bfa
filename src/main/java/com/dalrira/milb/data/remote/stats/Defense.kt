/*
 * Decodes a defensive alignment with kotlinx.serialization: one optional Player per fielding
 * position plus a team Venue, each defaulting to null so absent keys still decode.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

@Serializable
data class Defense(
    val pitcher: Player? = null,
    val catcher: Player? = null,
    val first: Player? = null,
    val second: Player? = null,
    val third: Player? = null,
    val shortstop: Player? = null,
    val left: Player? = null,
    val center: Player? = null,
    val right: Player? = null,
    val team: Venue? = null
)
