/*
 * Deserializes a venue's id, name and link; each defaults to null when missing.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

@Serializable
data class Venue(
    val id: Long? = null,
    val name: String? = null,
    val link: String? = null
)
