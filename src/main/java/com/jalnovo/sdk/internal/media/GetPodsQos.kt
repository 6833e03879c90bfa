package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonClass

/** The QoS of the ad pods request of a stream: the ad server's response code and error. */
@JsonClass(generateAdapter = true)
data class GetPodsQos @JvmOverloads constructor(
    val responseCode: Int = 0,
    val errorMessage: String? = null
)
