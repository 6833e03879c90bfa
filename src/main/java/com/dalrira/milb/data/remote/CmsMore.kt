/*
 * Serializable entry whose url reads JSON key "URL"; missing keys decode to null.
 */
package com.dalrira.milb.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CmsMore(
    val type: String? = null,
    val title: String? = null,
    @SerialName("URL") val url: String? = null,
)
