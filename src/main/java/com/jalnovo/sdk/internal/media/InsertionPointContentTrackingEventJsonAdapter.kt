/*
 * Maps InsertionPointContentTrackingEvent to a JSON object with eventType and a trackingUrls
 * string array, using a String adapter and a List<String> adapter from Moshi. Both fields are
 * non-null, so a JSON null for either fails while a missing key falls back to the declared default
 * through the mask-driven defaults constructor.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InsertionPointContentTrackingEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InsertionPointContentTrackingEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("eventType", "trackingUrls")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "eventType")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "trackingUrls")

  /**
   * Filled lazily on the first read with a missing key; a race between threads only repeats the
   * lookup, since each finds the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<InsertionPointContentTrackingEvent>? = null

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter").append('(')
      append("InsertionPointContentTrackingEvent").append(')') }

  public override fun fromJson(reader: JsonReader): InsertionPointContentTrackingEvent {
    // Null here only while unseen; the null-to-exception rule below means it is non-null whenever
    // its bit is cleared.
    var eventType: String? = null
    var trackingUrls: List<String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          eventType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventType",
              "eventType", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // Unlike a missing key, an explicit null array raises a JsonDataException naming
          // trackingUrls and its path.
          trackingUrls = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackingUrls",
              "trackingUrls", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits clear gives 0xfffffffc; e.g. {"eventType":"start"} alone yields 0xfffffffe, so
    // trackingUrls is taken from its default through the reflective constructor.
    return if (mask0 == 0xfffffffc.toInt()) {
      InsertionPointContentTrackingEvent(
        eventType = eventType!!,
        trackingUrls = trackingUrls!!)
    } else {
      // Some fields were absent, so the synthetic defaults constructor fills them in
      val localConstructor = this.constructorRef ?:
          InsertionPointContentTrackingEvent::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
              /* eventType */ eventType,
              /* trackingUrls */  trackingUrls,
              /* mask */  mask0,
              /* marker */  null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: InsertionPointContentTrackingEvent?){
    // A null value is rejected here, so callers wanting to write null wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventType")
    stringAdapter.toJson(writer, value_.eventType)
    writer.name("trackingUrls")
    listOfStringAdapter.toJson(writer, value_.trackingUrls)
    writer.endObject()
  }
}
