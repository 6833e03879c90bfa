/*
 * Moshi model that nests a RefreshTokenResult under the JSON key refreshToken.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenResultWrapper(
    val refreshToken: RefreshTokenResult
)
