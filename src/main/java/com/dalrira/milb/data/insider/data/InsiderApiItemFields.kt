/*
 * Nested fields object of an item; its only url defaults to null when absent.
 */
package com.dalrira.milb.data.insider.data

import kotlinx.serialization.Serializable

@Serializable
data class InsiderApiItemFields(
    val url: String? = null
)
