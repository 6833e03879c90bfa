/*
 * Lets Moshi models hold UUID fields, mapped to JSON strings in both directions.
 */
package com.jalnovo.sdk.internal.networking.converters.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

/** [UUID] as its string form. */
class UUIDAdapter {
    @ToJson
    fun toJson(uuid: UUID): String = uuid.toString()

    /**
     * A malformed string makes UUID.fromString throw IllegalArgumentException.
     */
    @FromJson
    fun fromJson(value: String): UUID = UUID.fromString(value)
}
