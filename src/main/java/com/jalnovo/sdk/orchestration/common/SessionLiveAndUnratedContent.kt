/*
 * Holds a single enabled flag, which Moshi serializes via SessionLiveAndUnratedContentJsonAdapter.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionLiveAndUnratedContent(
    val enabled: Boolean
)
