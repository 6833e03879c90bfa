/*
 * Reads and writes PlaybackSnapshotEventConfiguration as a JSON object with the keys
 * minimumBatchSize and featureId. fromJson tracks which keys are present in a bitmask. Whenever a
 * key is missing, it uses the constructor Kotlin provides for default arguments, which is found by
 * reflection once and then cached in constructorRef. toJson writes both keys every time.
 */
package com.jalnovo.sdk.configuration.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaybackSnapshotEventConfigurationJsonAdapter(
	moshi: Moshi
) : JsonAdapter<PlaybackSnapshotEventConfiguration>() {
	private val options: JsonReader.Options = JsonReader.Options.of("minimumBatchSize", "featureId")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
			"minimumBatchSize")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
			emptySet(), "featureId")

	@Volatile
	private var constructorRef: Constructor<PlaybackSnapshotEventConfiguration>? = null

	override fun toString(): String = buildString(56) {
			append("GeneratedJsonAdapter(").append("PlaybackSnapshotEventConfiguration").append(')')
	}

	override fun fromJson(reader: JsonReader): PlaybackSnapshotEventConfiguration {
		var minimumBatchSize: Int? = 0
		var featureId: String? = null
		// Bit 0 stands for minimumBatchSize and bit 1 for featureId, and a bit that is still set
		// tells the constructor to use that parameter's default.
		var mask = 0xffffffff.toInt()
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					// A JSON null for minimumBatchSize throws rather than giving the default of
					// 10.
					minimumBatchSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
							"minimumBatchSize", "minimumBatchSize", reader)
					mask = mask and 0xfffffffe.toInt()
				}
				1 -> {
					// featureId accepts null, and an explicit null still clears its bit.
					featureId = nullableStringAdapter.fromJson(reader)
					mask = mask and 0xfffffffd.toInt()
				}
			}
		}
		reader.endObject()
		// For example, when only featureId is present, mask is 0xfffffffd, so bit 0 stays set and
		// minimumBatchSize defaults to 10.
		return if (mask == (0xfffffffc).toInt()) {
			PlaybackSnapshotEventConfiguration(
				minimumBatchSize = minimumBatchSize!!,
				featureId = featureId
			)
		} else {
			// The parameter types are the two fields followed by the mask and the marker, matching
			// the arguments passed below.
			val localConstructor: Constructor<PlaybackSnapshotEventConfiguration> = this.constructorRef ?:
					PlaybackSnapshotEventConfiguration::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
					String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
					this.constructorRef = it }
			localConstructor.newInstance(minimumBatchSize, featureId, mask, null)
		}
	}

	override fun toJson(writer: JsonWriter, value_: PlaybackSnapshotEventConfiguration?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("minimumBatchSize")
		intAdapter.toJson(writer, value_.minimumBatchSize)
		writer.name("featureId")
		nullableStringAdapter.toJson(writer, value_.featureId)
		writer.endObject()
	}
}
