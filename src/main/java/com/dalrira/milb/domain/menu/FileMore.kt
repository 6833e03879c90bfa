/*
 * Serializable group of FileMenu entries under a title and a type string.
 */
package com.dalrira.milb.domain.menu

import kotlinx.serialization.Serializable

@Serializable
data class FileMore(
    val title: String,
    val type: String,
    val menus: List<FileMenu>
)
