/*
 * Serializable wrapper for an optional menu-item list, null when missing.
 */
package com.dalrira.milb.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class ForgeTeamMore(
    val menuItems: List<ForgeMoreMenuItem>? = null
)
