/*
 * Reads and writes Insertion as a JSON object with mode, adSession and points, delegating each
 * value to an adapter resolved from Moshi, including a parameterized List<InsertionPoint> adapter.
 * fromJson clears one mask bit per key it meets and uses the plain constructor only when all three
 * appeared; otherwise the Kotlin defaults constructor, found once by reflection and cached, fills
 * the absent ones.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InsertionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Insertion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mode", "adSession", "points")

  private val insertionModeAdapter: JsonAdapter<InsertionMode> = moshi.adapter(InsertionMode::class.java,
      emptySet(), "mode")

  private val nullableAdSessionAdapter: JsonAdapter<AdSession?> =
      moshi.adapter(AdSession::class.java, emptySet(), "adSession")

  private val nullableListOfInsertionPointAdapter: JsonAdapter<List<InsertionPoint>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InsertionPoint::class.java),
      emptySet(), "points")

  @Volatile
  private var constructorRef: Constructor<Insertion>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter").append('(').append("Insertion").append(')') }

  public override fun fromJson(reader: JsonReader): Insertion {
    // Stays null when the key is absent; the mask bit then makes the defaults constructor use
    // SSAI, so the null never reaches the object.
    var mode: InsertionMode? = null
    var adSession: AdSession? = null
    var points: List<InsertionPoint>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for mode throws a JsonDataException rather than falling back to
          // SSAI.
          mode = insertionModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit null is kept and clears bit 1, so it counts as present and overrides the
          // default.
          adSession = nullableAdSessionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          points = nullableListOfInsertionPointAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
            // Keys outside options are skipped along with their whole value, nested objects
            // included.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are all clear; e.g. {"mode":"SGAI","points":[]} leaves
    // 0xfffffffa, bit 1 set, so adSession takes its default null.
    return if (mask0 == 0xfffffff8.toInt()) {
      Insertion(
        mode = mode!!,
        adSession = adSession,
        points = points)
    } else {
      // Some fields were absent, so the synthetic defaults constructor fills them in
      val localConstructor = this.constructorRef ?:
          Insertion::class.java.getDeclaredConstructor(InsertionMode::class.java,
          AdSession::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
              /* mode */ mode,
              /* adSession */  adSession,
              /* points */  points,
              /* mask */  mask0,
              /* marker */  null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Insertion?){
    // Writes all three names every time; whether null adSession or points appear depends on the
    // writer's serializeNulls setting.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mode")
    insertionModeAdapter.toJson(writer, value_.mode)
    writer.name("adSession")
    nullableAdSessionAdapter.toJson(writer, value_.adSession)
    writer.name("points")
    nullableListOfInsertionPointAdapter.toJson(writer, value_.points)
    writer.endObject()
  }
}
