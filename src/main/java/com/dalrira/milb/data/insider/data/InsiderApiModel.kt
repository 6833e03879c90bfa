/*
 * Serializable wrapper holding an optional list of items, null when absent.
 */
package com.dalrira.milb.data.insider.data

import kotlinx.serialization.Serializable

@Serializable
data class InsiderApiModel(
    val items: List<InsiderApiItem>? = null,
)
