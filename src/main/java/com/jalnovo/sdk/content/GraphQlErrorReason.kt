/*
 * Carries a GraphQL error as an ErrorReason, adding its error locations and path to the code and
 * description.
 */
package com.jalnovo.sdk.content

import com.jalnovo.sdk.service.ErrorReason
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GraphQlErrorReason(
    override val code: String,
    override val description: String?,
    val errorLocations: List<GraphQlErrorLocation>?,
    val path: List<String>?
) : ErrorReason
