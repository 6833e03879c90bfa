/*
 * Holds an optional more list of CmsMore; a missing key leaves it null.
 */
package com.dalrira.milb.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class CmsResponse(
    var more: List<CmsMore>? = null,
)
