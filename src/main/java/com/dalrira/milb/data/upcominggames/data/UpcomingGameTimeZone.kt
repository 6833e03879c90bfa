/*
 * Serializable time zone record for an upcoming game, with every field optional and defaulting to
 * null.
 */
package com.dalrira.milb.data.upcominggames.data

import kotlinx.serialization.Serializable

@Serializable
data class UpcomingGameTimeZone(
    val id: String? = null,
    val offset: Int? = null,
    val offsetAtGameTime: Int? = null,
    val tz: String? = null,
)
