/*
 * Holds the optional sdk extension block of a GraphQL response.
 */
package com.jalnovo.sdk.content

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GraphQlExtensions @JvmOverloads constructor(
    val sdk: GraphQlSDKExtension?,
)
