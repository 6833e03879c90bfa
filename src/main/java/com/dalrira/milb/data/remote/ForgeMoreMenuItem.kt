/*
 * Serializable pair of text and ForgeMoreProperties; absent JSON keys decode as null.
 */
package com.dalrira.milb.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class ForgeMoreMenuItem(
    val text: String? = null,
    val properties: ForgeMoreProperties? = null,
)
