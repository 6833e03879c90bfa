/*
 * Reads and writes MediaPlayheadBuilder as a JSON object with bookmark and lastUpdated keys,
 * handing each value to the adapter Moshi supplies for its type.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.joda.time.DateTime

class MediaPlayheadBuilderJsonAdapter(moshi: Moshi) :
	JsonAdapter<MediaPlayheadBuilder>() {
	private val options: JsonReader.Options = JsonReader.Options.of("bookmark", "lastUpdated")

	private val nullableMediaServiceBookMarkAdapter: JsonAdapter<MediaServiceBookMark> =
		moshi.adapter(
			MediaServiceBookMark::class.java, emptySet(), "bookmark"
		)

	private val nullableDateTimeAdapter: JsonAdapter<DateTime> =
		moshi.adapter(DateTime::class.java, emptySet(), "lastUpdated")

	override fun toString(): String {
		val sb = StringBuilder(42)
		sb.append("GeneratedJsonAdapter(").append("MediaPlayheadBuilder").append(')')
		return sb.toString()
	}

	override fun fromJson(reader: JsonReader): MediaPlayheadBuilder {
		reader.beginObject()
		var bookmark: MediaServiceBookMark? = null
		var localLastUpdated: DateTime? = null
		// Records whether the key appeared, so that an absent lastUpdated leaves the builder's
		// property at its initializer instead of assigning it.
		var hasLastUpdated = false

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// Indexes follow the order in options: 0 is bookmark and 1 is lastUpdated.
				0 -> bookmark = nullableMediaServiceBookMarkAdapter.fromJson(reader)
				1 -> {
					localLastUpdated = nullableDateTimeAdapter.fromJson(reader)
					hasLastUpdated = true
				}
				-1 -> {
					// Both the name and the value of an unknown key are consumed, which keeps the
					// reader aligned on the next key.
					reader.skipName()
					reader.skipValue()
				}
			}
		}

		reader.endObject()
		val result = MediaPlayheadBuilder(bookmark)
		if (hasLastUpdated) {
			result.lastUpdated = localLastUpdated
		}
		return result
	}

	override fun toJson(writer: JsonWriter, value_: MediaPlayheadBuilder?) {
		if (value_ == null) {
			// Null input is refused. Otherwise both keys are written, even when their values are
			// null.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("bookmark")
		nullableMediaServiceBookMarkAdapter.toJson(writer, value_.bookmark)
		writer.name("lastUpdated")
		nullableDateTimeAdapter.toJson(writer, value_.lastUpdated)
		writer.endObject()
	}
}
