/*
 * Maps ClientType to and from a JSON string, reading through ClientType.safeValueOf and writing
 * the constant's rawValue.
 */
package mlb.atbat.data.model.fosserver.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import mlb.atbat.data.model.fosserver.type.ClientType

object ClientType_ResponseAdapter : Adapter<ClientType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClientType {
    // A JSON null is rejected by the !!, which throws NullPointerException.
    val rawValue = reader.nextString()!!
    return ClientType.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClientType) {
    writer.value(value.rawValue)
  }
}
