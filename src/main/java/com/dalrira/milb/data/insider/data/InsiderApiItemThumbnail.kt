/*
 * Thumbnail of an item; the JSON key templateUrl is read into url, which stays null when the key
 * is missing.
 */
package com.dalrira.milb.data.insider.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InsiderApiItemThumbnail(
    @SerialName("templateUrl") val url: String? = null
)
