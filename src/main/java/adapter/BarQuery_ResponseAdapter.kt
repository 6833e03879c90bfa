/*
 * Converts the JSON response of BarQuery into BarQuery.Data and back, with one adapter for each
 * nesting level. Data reads the "barData" key and passes its value to the BarData adapter, which
 * reads the "foo" string. Both fields may be null or missing, and in either case they stay null.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.BarQuery

object BarQuery_ResponseAdapter {
  object Data : Adapter<BarQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BarQuery.Data {
      var barData: BarQuery.BarData? = null

      while (true) {
        // Index 0 is the only position in RESPONSE_NAMES, so any other result ends the loop. A
        // missing key therefore leaves barData null rather than failing.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> barData = BarData.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return BarQuery.Data(
        barData = barData
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BarQuery.Data
    ) {
      // The name must be written before the value. The nested adapter is wrapped with obj() and
      // nullable() so that a null barData is written as JSON null.
      writer.name("barData")
      BarData.obj().nullable().toJson(writer, customScalarAdapters,
          value.barData)
    }

    val RESPONSE_NAMES: List<String> = listOf("barData")
  }

  object BarData : Adapter<BarQuery.BarData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BarQuery.BarData {
      var foo: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> foo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BarQuery.BarData(
        foo = foo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BarQuery.BarData
    ) {
      writer.name("foo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.foo)
    }

    val RESPONSE_NAMES: List<String> = listOf("foo")
  }
}
