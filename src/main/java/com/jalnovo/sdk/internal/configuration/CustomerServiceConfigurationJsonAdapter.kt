/*
 * Reads and writes CustomerServiceConfiguration as a JSON object with client and extras keys,
 * passing each value to its own Moshi adapter. While reading, a bit mask records which keys
 * appeared. If both appeared, the normal constructor is called; otherwise a reflective constructor
 * fills the missing fields with their declared defaults. Writing always emits both keys.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ReturnCount", "UNCHECKED_CAST")
public class CustomerServiceConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomerServiceConfiguration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("client", "extras")

  private val defaultServiceClientDefinitionAdapter:
      JsonAdapter<DefaultServiceClientDefinition> =
      moshi.adapter(DefaultServiceClientDefinition::class.java, emptySet(), "client")

  private val nullServiceExtrasAdapter: JsonAdapter<NullServiceExtras> =
      moshi.adapter(NullServiceExtras::class.java, emptySet(), "extras")

  @Volatile
  private var constructorRef: Constructor<CustomerServiceConfiguration>? = null

  override fun toString(): String =
      buildString(50) {
        append("GeneratedJsonAdapter(").append("CustomerServiceConfiguration").append(')')
      }

  override fun fromJson(reader: JsonReader): CustomerServiceConfiguration {
    reader.beginObject()
    // The mask starts with all bits set; bit 0 stands for client and bit 1 for extras, and a set
    // bit means that value is still missing.
    var i: Int = -1
    var client: DefaultServiceClientDefinition? = null
    var extras: NullServiceExtras? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          client = defaultServiceClientDefinitionAdapter.fromJson(reader)
          // An explicit JSON null is rejected rather than replaced by the default.
          if (client == null) throw Util.unexpectedNull("client", "client", reader)
          i = i and 0xfffffffe.toInt()
        }
        1 -> {
          extras = nullServiceExtrasAdapter.fromJson(reader)
          if (extras == null) throw Util.unexpectedNull("extras", "extras", reader)
          i = i and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys seen: -1 with bits 0 and 1 cleared gives 0xfffffffc.
    return if (i == 0xfffffffc.toInt()) {
      CustomerServiceConfiguration(
        client = client as DefaultServiceClientDefinition, 
        extras = extras as NullServiceExtras
      )
    } else {
      // Looked up once and cached in the volatile field; a race between readers only repeats the
      // lookup.
      val localConstructor: Constructor<CustomerServiceConfiguration> =
          this.constructorRef ?:
              CustomerServiceConfiguration::class.java.getDeclaredConstructor(
                  DefaultServiceClientDefinition::class.java, NullServiceExtras::class.java,
                  Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // For example, JSON with only extras leaves the mask at 0xfffffffe, so client gets its
      // default instance.
      localConstructor.newInstance(client, extras, i, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: CustomerServiceConfiguration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("client")
    defaultServiceClientDefinitionAdapter.toJson(writer, value.client)
    writer.name("extras")
    nullServiceExtrasAdapter.toJson(writer, value.extras)
    writer.endObject()
  }
}
