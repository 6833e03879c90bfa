/*
 * Holds one GraphQL error entry; only message is required, and the other three fields default to
 * null.
 */
package com.jalnovo.sdk.content

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GraphQlError(
    val message: String,
    val locations: List<GraphQlErrorLocation>? = null,
    val extensions: GraphQlErrorExtension? = null,
    val path: List<String>? = null
)
