/*
 * Converts AckData to and from JSON objects, delegating each field value to a Moshi adapter
 * obtained once in the constructor. fromJson reads fields in any order into nullable locals, skips
 * unknown names, and then builds AckData. eventId and status must therefore be present and
 * non-null, while error and retriesExhausted may be absent or null. toJson writes the four names
 * in a fixed order.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * public final class AckData(
 *   public val eventId: kotlin.String,
 *   public val status: kotlin.String,
 *   public val error: kotlin.String?,
 *   public val retriesExhausted: kotlin.Boolean?
 * )
 * ```
 */
public class AckDataJsonAdapter(moshi: Moshi) : JsonAdapter<AckData>() {
  /**
   * The index in this list is what selectName returns, so this order must match the when branches
   * in fromJson: 0 is eventId and 3 is retriesExhausted.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "eventId",
      "status",
      "error",
      "retriesExhausted"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eventId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "error")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
      emptySet(), "retriesExhausted")

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("AckData").append(')') }

  public override fun fromJson(reader: JsonReader): AckData {
    var eventId: String? = null
    var status: String? = null
    var error: String? = null
    var retriesExhausted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value wins, since each branch simply reassigns its local.
      when (reader.selectName(options)) {
        // A present but null eventId fails here with the reader path, while an absent one fails
        // later as a missing property.
        0 -> eventId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("eventId", "eventId", reader)
        1 -> status = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status", "status", reader)
        2 -> error = nullableStringAdapter.fromJson(reader)
        3 -> retriesExhausted = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AckData(
        eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        error = error,
        retriesExhausted = retriesExhausted
    )
  }

  /**
   * A null value throws instead of writing JSON null; callers wanting null output wrap the adapter
   * with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: AckData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventId")
    stringAdapter.toJson(writer, value_.eventId)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.name("retriesExhausted")
    nullableBooleanAdapter.toJson(writer, value_.retriesExhausted)
    writer.endObject()
  }
}
