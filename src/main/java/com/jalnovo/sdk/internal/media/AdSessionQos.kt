/*
 * Carries an optional id, an Int responseCode defaulting to 0, and an optional errorMessage.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdSessionQos @JvmOverloads constructor(
    val id: String? = null,
    val responseCode: Int = 0,
    val errorMessage: String? = null
)
