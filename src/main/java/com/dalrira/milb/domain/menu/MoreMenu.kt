/*
 * Decoded root of the more-menu JSON; a missing item list becomes null.
 */
package com.dalrira.milb.domain.menu

import kotlinx.serialization.Serializable

@Serializable
internal data class MoreMenu(
    val menuItems: List<MenuItems>? = null
)
