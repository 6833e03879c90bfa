/*
 * Models a GraphQL reply, where omitted fields default to null data, empty errors and no sdk.
 */
package com.jalnovo.sdk.content

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GraphQlResponse<T>(
    val data: T? = null,
    val errors: List<GraphQlError> = listOf(),
    val extensions: GraphQlExtensions = GraphQlExtensions(null),
)
