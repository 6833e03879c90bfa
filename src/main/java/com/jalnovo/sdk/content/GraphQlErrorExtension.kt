package com.jalnovo.sdk.content

import com.squareup.moshi.JsonClass

/** The extensions of a GraphQL error: its code. */
@JsonClass(generateAdapter = true)
data class GraphQlErrorExtension(val code: String)
