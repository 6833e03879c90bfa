/*
 * Converts the JSON response of FooQuery into FooQuery.Data and back, matching the mutation
 * adapters field for field. Data holds the required "fooData" object, and FooData holds the
 * required "bar" string.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import unnamed.FooQuery

object FooQuery_ResponseAdapter {
  object Data : Adapter<FooQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FooQuery.Data {
      var fooData: FooQuery.FooData? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() lets the FooData adapter handle the nested JSON object, and unlike the BarQuery
          // adapter there is no nullable() wrapper.
          0 -> fooData = FooData.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FooQuery.Data(
        fooData = fooData!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FooQuery.Data
    ) {
      writer.name("fooData")
      FooData.obj().toJson(writer, customScalarAdapters, value.fooData)
    }

    val RESPONSE_NAMES: List<String> = listOf("fooData")
  }

  object FooData : Adapter<FooQuery.FooData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FooQuery.FooData {
      var bar: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> bar = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the fooData object lacks "bar", the loop ends with bar still null and the !! then
      // throws a NullPointerException.
      return FooQuery.FooData(
        bar = bar!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FooQuery.FooData
    ) {
      // Only the key and its value are written here; the enclosing object is handled by the obj()
      // wrapper used in Data.
      writer.name("bar")
      StringAdapter.toJson(writer, customScalarAdapters, value.bar)
    }

    val RESPONSE_NAMES: List<String> = listOf("bar")
  }
}
