package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonClass

/** The data of the activeSession query. */
@JsonClass(generateAdapter = true)
data class ActiveSessionResultWrapper(val activeSession: Session)
