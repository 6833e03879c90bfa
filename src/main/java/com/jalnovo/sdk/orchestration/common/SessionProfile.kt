/*
 * Session profile: a required id plus optional parental-control settings.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionProfile(
    val id: String,
    val parentalControls: SessionParentalControls?
)
