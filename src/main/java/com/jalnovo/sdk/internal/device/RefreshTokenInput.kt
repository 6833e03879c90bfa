/*
 * Holds the refresh token that the refreshToken mutation sends as its input variable.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RefreshTokenInput(
      public val refreshToken: String
)
