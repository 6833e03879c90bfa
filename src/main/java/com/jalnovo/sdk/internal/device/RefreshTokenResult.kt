/*
 * Moshi model that holds one ActiveSession under the JSON key activeSession.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenResult(
    val activeSession: ActiveSession
)
