/*
 * Serializable sport reference whose id and link are both optional and default to null.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

@Serializable
data class Sport(
    val id: Long? = null,
    val link: String? = null
)
