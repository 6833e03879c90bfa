/*
 * Holds an optional region name, mapped to JSON by a generated Moshi adapter.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReconnectData(val region: String?)
