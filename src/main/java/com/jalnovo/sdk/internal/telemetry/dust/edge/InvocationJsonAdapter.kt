/*
 * Reads and writes an Invocation as a JSON object with a string "urn" and a nested "location"
 * object, handing each field to an adapter taken from the Moshi instance passed in. fromJson
 * collects the fields in any order and builds the Invocation only after the object closes, while
 * toJson always writes both names in a fixed order.
 */
package com.jalnovo.sdk.internal.telemetry.dust.edge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ReplaceJavaStaticMethodWithKotlinAnalog")
public class InvocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Invocation>() {
  /**
   * The index order here must match the when branches in fromJson, where 0 is urn and 1 is
   * location.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("urn", "location")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "urn")

  private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java,
      emptySet(), "location")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Invocation").append(')') }

  public override fun fromJson(reader: JsonReader): Invocation {
    var urn: String? = null
    var location: Location? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn", reader)
        }
        1 -> {
          location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
              "location", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key fails here, after the whole object has been read, while an explicit JSON null
    // fails earlier inside the loop. A repeated key keeps its last value.
    return Invocation(
        urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
        location = location ?: throw Util.missingProperty("location", "location", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Invocation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("urn")
    stringAdapter.toJson(writer, value_.urn)
    writer.name("location")
    locationAdapter.toJson(writer, value_.location)
    writer.endObject()
  }
}
