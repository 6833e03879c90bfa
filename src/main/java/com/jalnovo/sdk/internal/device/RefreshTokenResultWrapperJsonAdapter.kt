/*
 * Converts RefreshTokenResultWrapper to and from a JSON object with one refreshToken key. The
 * inner RefreshTokenResult goes to the adapter Moshi returns for that type. A full document
 * therefore has the shape {"refreshToken":{"activeSession":{...}}}. Unknown keys are skipped, and
 * a null or missing refreshToken throws.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RefreshTokenResultWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshTokenResultWrapper>() {
    /**
     * Index 0 is refreshToken; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("refreshToken")

    private val refreshTokenResultAdapter: JsonAdapter<RefreshTokenResult> = moshi.adapter(RefreshTokenResult::class.java, emptySet(), "refreshToken")

    override fun toString(): String = "GeneratedJsonAdapter(RefreshTokenResultWrapper)"

    override fun fromJson(reader: JsonReader): RefreshTokenResultWrapper {
        var refreshToken: RefreshTokenResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // The inner adapter reads the whole nested object, including its own activeSession
                // check, before control returns here.
                0 -> refreshToken = refreshTokenResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If refreshToken never appeared, for example in {}, missingProperty is thrown.
        return RefreshTokenResultWrapper(
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RefreshTokenResultWrapper?) {
        // Refuses a null wrapper; callers who need null output must use nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refreshToken")
        refreshTokenResultAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }
}
