/*
 * Moshi adapter that reads and writes CommerceServiceExtras as a JSON object with two keys.
 * fromJson records which keys it saw in a bitmask. If both keys are present, it calls the primary
 * constructor. Otherwise it calls the Kotlin default-arguments constructor, found by reflection
 * and cached, and passes the mask so that missing properties take their declared defaults. toJson
 * always writes both keys.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommerceServiceExtrasJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommerceServiceExtras>() {
  /**
   * The order of names here fixes the indices 0 and 1 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("checkOrderStatusDelay",
      "retryPolicy")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "checkOrderStatusDelay")

  private val retryPolicyAdapter: JsonAdapter<RetryPolicy> = moshi.adapter(RetryPolicy::class.java,
      emptySet(), "retryPolicy")

  @Volatile
  private var constructorRef: Constructor<CommerceServiceExtras>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CommerceServiceExtras").append(')')
    }

  override fun fromJson(reader: JsonReader): CommerceServiceExtras {
    // Starts with all bits set. Bit 0 is cleared when checkOrderStatusDelay is read and bit 1 when
    // retryPolicy is read; a set bit means "use the default".
    var mask0 = -1
    // This 0.0 is only a placeholder. When bit 0 stays set, the default constructor replaces it
    // with 4.0.
    var checkOrderStatusDelay: Double? = 0.0
    var retryPolicy: RetryPolicy? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws instead of falling back to the default. Only an absent
          // key gets the default.
          checkOrderStatusDelay = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("checkOrderStatusDelay", "checkOrderStatusDelay", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          retryPolicy = retryPolicyAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("retryPolicy", "retryPolicy", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()

    // Both properties were read, so no defaults are needed.
    if (mask0 == 0xfffffffc.toInt()) {
      return CommerceServiceExtras(checkOrderStatusDelay as Double, retryPolicy as RetryPolicy)
    } else {
      // Example: with only retryPolicy in the JSON, mask0 is 0xfffffffe, so the constructor keeps
      // the read retryPolicy and uses 4.0 for the delay. Callers racing on the first lookup may
      // each resolve the constructor and store the same one.
      val localConstructor: Constructor<CommerceServiceExtras> = this.constructorRef ?:
          CommerceServiceExtras::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
          RetryPolicy::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it}

      // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
      return localConstructor.newInstance(checkOrderStatusDelay, retryPolicy, mask0, null)
    }
    
  }

  override fun toJson(writer: JsonWriter, value_: CommerceServiceExtras?) {
    if (value_ == null) {
      // Null cannot be written directly; a nullable value has to go through nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("checkOrderStatusDelay")
    doubleAdapter.toJson(writer, value_.checkOrderStatusDelay)
    writer.name("retryPolicy")
    retryPolicyAdapter.toJson(writer, value_.retryPolicy)
    writer.endObject()
  }
}
