/*
 * Moshi model that holds one RefreshTokenInput under the JSON key refreshToken.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenMutationRequestVariables(
    val refreshToken: RefreshTokenInput
)
