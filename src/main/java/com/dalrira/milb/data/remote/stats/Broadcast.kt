/*
 * Holds one decoded broadcast entry; every field defaults to null, so kotlinx.serialization
 * tolerates any absent key.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

@Serializable
data class Broadcast(
    val id: Int? = null,
    val name: String? = null,
    val type: String? = null,
    val language: String? = null,
    val homeAway: String? = null,
    val callSign: String? = null,
    val isNational: Boolean? = null,
)
