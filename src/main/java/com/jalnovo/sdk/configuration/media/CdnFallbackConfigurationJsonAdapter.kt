/*
 * Reads and writes CdnFallbackConfiguration as a JSON object with the keys isEnabled,
 * defaultTimeout and fallbackLimit. fromJson records in a bitmask which keys it has seen. When any
 * key is missing, it builds the object through the constructor Kotlin provides for default
 * arguments, so the class defaults fill the gaps. That constructor is looked up by reflection the
 * first time it is needed and then kept in constructorRef.
 */
package com.jalnovo.sdk.configuration.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CdnFallbackConfigurationJsonAdapter(
	moshi: Moshi
) : JsonAdapter<CdnFallbackConfiguration>() {
	private val options: JsonReader.Options = JsonReader.Options.of("isEnabled", "defaultTimeout",
			"fallbackLimit")

	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
			emptySet(), "isEnabled")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
			"defaultTimeout")

	@Volatile
	private var constructorRef: Constructor<CdnFallbackConfiguration>? = null

	override fun toString(): String = buildString(46) {
			append("GeneratedJsonAdapter(").append("CdnFallbackConfiguration").append(')')
	}

	override fun fromJson(reader: JsonReader): CdnFallbackConfiguration {
		var isEnabled: Boolean? = false
		var defaultTimeout: Int? = 0
		var fallbackLimit: Int? = 0
		// Each set bit means the constructor uses the default for that parameter: bit 0 is
		// isEnabled, bit 1 is defaultTimeout and bit 2 is fallbackLimit. For set bits, the
		// placeholder values above are ignored.
		var mask = 0xffffffff.toInt()
		reader.beginObject()
		while (reader.hasNext()) {
			// Unknown keys are skipped, and a repeated key overwrites the earlier value.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					// An explicit JSON null fails here rather than falling back to the default.
					isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
							"isEnabled", "isEnabled", reader)
					mask = mask and 0xfffffffe.toInt()
				}
				1 -> {
					defaultTimeout = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
							"defaultTimeout", "defaultTimeout", reader)
					mask = mask and 0xfffffffd.toInt()
				}
				2 -> {
					fallbackLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
							"fallbackLimit", "fallbackLimit", reader)
					mask = mask and 0xfffffffb.toInt()
				}
			}
		}
		reader.endObject()
		// When all three bits are cleared, every key was read, so the primary constructor is
		// called directly.
		return if (mask == (0xfffffff8).toInt()) {
			CdnFallbackConfiguration(
				isEnabled = isEnabled!!,
				defaultTimeout = defaultTimeout!!,
				fallbackLimit = fallbackLimit!!
			)
		} else {
			// For example, if only isEnabled is present, mask is 0xfffffffe, so bits 1 and 2 stay
			// set and the defaults 50 and 8 are applied.
			val localConstructor: Constructor<CdnFallbackConfiguration> = this.constructorRef ?:
					CdnFallbackConfiguration::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
					Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
					Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
					this.constructorRef = it }
			localConstructor.newInstance(isEnabled, defaultTimeout, fallbackLimit, mask, null)
		}
	}

	override fun toJson(writer: JsonWriter, value_: CdnFallbackConfiguration?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("isEnabled")
		booleanAdapter.toJson(writer, value_.isEnabled)
		writer.name("defaultTimeout")
		intAdapter.toJson(writer, value_.defaultTimeout)
		writer.name("fallbackLimit")
		intAdapter.toJson(writer, value_.fallbackLimit)
		writer.endObject()
	}
}
