/*
 * JSON model for a profile's parental-control settings, with a generated Moshi adapter.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionParentalControls(
    val liveAndUnratedContent: SessionLiveAndUnratedContent?
)
