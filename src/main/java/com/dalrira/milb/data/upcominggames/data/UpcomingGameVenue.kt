/*
 * Holds one venue decoded by kotlinx.serialization, with nested location and time-zone objects.
 */
package com.dalrira.milb.data.upcominggames.data

import kotlinx.serialization.Serializable

/**
 * Null defaults let JSON that lacks any of these keys still decode.
 */
@Serializable
data class UpcomingGameVenue(
    val id: Long? = null,
    val name: String? = null,
    val link: String? = null,
    val location: UpcomingGameLocation? = null,
    val timeZone: UpcomingGameTimeZone? = null,
    val active: Boolean? = null,
    val season: String? = null
)
