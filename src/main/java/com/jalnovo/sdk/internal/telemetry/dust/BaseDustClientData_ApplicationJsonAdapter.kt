/*
 * Converts an application record to and from a JSON object. fromJson gathers each field by its
 * key's index in the options table and builds the object only after the whole JSON object is read.
 * A field that is null or missing makes it throw Moshi's data exception. toJson writes all three
 * fields.
 */
package com.jalnovo.sdk.internal.telemetry.dust

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The adapter Moshi's code generation makes for [BaseDustClientData.Application]: all three
 * fields are required non-null strings, and unknown keys are ignored.
 */
class BaseDustClientData_ApplicationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BaseDustClientData.Application>() {
  /**
   * selectName returns a key's position in this list, so 0, 1 and 2 in fromJson mean id, version
   * and name; reordering here means the when branches must follow.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "version", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String = "GeneratedJsonAdapter(BaseDustClientData.Application)"

  override fun fromJson(reader: JsonReader): BaseDustClientData.Application {
    var id: String? = null
    var version: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key with a JSON null throws at once; for example, {"id": null} fails here,
        // before the other keys are read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared are still null and throw here; for example, {"id":"a","name":"b"}
    // fails on version.
    return BaseDustClientData.Application(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BaseDustClientData.Application?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, and all three are always written.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
