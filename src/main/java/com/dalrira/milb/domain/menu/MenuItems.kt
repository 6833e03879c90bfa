/*
 * A serializable, recursive menu node where every field is optional and defaults to null, and
 * menuItems holds its child nodes.
 */
package com.dalrira.milb.domain.menu

import com.dalrira.milb.data.remote.ForgeMoreProperties
import kotlinx.serialization.Serializable

@Serializable
data class MenuItems(
    val text: String? = null,
    val type: String? = null,
    val properties: ForgeMoreProperties? = null,
    val menuItems: List<MenuItems>? = null,
)
