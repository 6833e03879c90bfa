/*
 * Line and column pair locating a GraphQL error; both fields are required.
 */
package com.jalnovo.sdk.content

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GraphQlErrorLocation(
    val line: Int,
    val column: Int
)
