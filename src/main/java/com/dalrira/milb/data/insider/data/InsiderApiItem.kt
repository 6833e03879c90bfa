/*
 * Serializable item with a title, nested fields and a thumbnail; each defaults to null, so absent
 * JSON keys still decode.
 */
package com.dalrira.milb.data.insider.data

import kotlinx.serialization.Serializable

@Serializable
data class InsiderApiItem(
    val title: String? = null,
    val fields: InsiderApiItemFields? = null,
    val thumbnail: InsiderApiItemThumbnail? = null
)
