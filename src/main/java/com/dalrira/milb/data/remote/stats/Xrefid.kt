/*
 * Holds a cross-reference id and type; both keys are required but may be null.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

@Serializable
data class Xrefid(
    val xrefId: String?,
    val xrefType: String?
)
