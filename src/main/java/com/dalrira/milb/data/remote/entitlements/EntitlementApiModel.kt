/*
 * Serializable entitlement response in which every field defaults to null when absent from the
 * JSON.
 */
package com.dalrira.milb.data.remote.entitlements

import kotlinx.serialization.Serializable

@Serializable
data class EntitlementApiModel(
    val contents: List<EntitlementContents>? = null,
    val hasMore: Boolean? = null,
    val contentsCount: Int? = null,
)
