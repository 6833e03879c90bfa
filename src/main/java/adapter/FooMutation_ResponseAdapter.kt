/*
 * Converts the JSON response of FooMutation into FooMutation.Data and back. Data reads the
 * "fooDataMutation" object through the FooDataMutation adapter, which reads the required "bar"
 * string. Neither adapter uses a nullable() wrapper, so both values must be present and parsing
 * fails when either is absent.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import unnamed.FooMutation

object FooMutation_ResponseAdapter {
  object Data : Adapter<FooMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FooMutation.Data {
      var fooDataMutation: FooMutation.FooDataMutation? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> fooDataMutation = FooDataMutation.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // If the key never appeared, fooDataMutation is still null here, and the !! throws a
      // NullPointerException instead of building a partial result.
      return FooMutation.Data(
        fooDataMutation = fooDataMutation!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FooMutation.Data
    ) {
      writer.name("fooDataMutation")
      FooDataMutation.obj().toJson(writer, customScalarAdapters,
          value.fooDataMutation)
    }

    val RESPONSE_NAMES: List<String> = listOf("fooDataMutation")
  }

  object FooDataMutation : Adapter<FooMutation.FooDataMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FooMutation.FooDataMutation {
      var bar: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is not wrapped in nullable(), so this field is treated as a non-null
          // string.
          0 -> bar = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FooMutation.FooDataMutation(
        bar = bar!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FooMutation.FooDataMutation
    ) {
      writer.name("bar")
      StringAdapter.toJson(writer, customScalarAdapters, value.bar)
    }

    /**
     * The order of this list fixes the index that selectName returns: "bar" sits at 0 and matches
     * the when branch above.
     */
    val RESPONSE_NAMES: List<String> = listOf("bar")
  }
}
