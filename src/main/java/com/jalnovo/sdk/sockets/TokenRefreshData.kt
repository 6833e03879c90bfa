/*
 * Token refresh payload: a required refresh token and an optional grant.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenRefreshData(
    val refreshToken: String,
    val actionGrant: String?
)
