/*
 * Serializable root that holds a list of FileMore menu groups.
 */
package com.dalrira.milb.domain.menu

import kotlinx.serialization.Serializable

@Serializable
data class FileMoreMenu(
    val more: List<FileMore>
)
