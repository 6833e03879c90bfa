/*
 * Holds a source position as a file name and a line number.
 */
package com.jalnovo.sdk.internal.telemetry.dust.edge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Location(
  public val file: String,
  public val line: Int
)
