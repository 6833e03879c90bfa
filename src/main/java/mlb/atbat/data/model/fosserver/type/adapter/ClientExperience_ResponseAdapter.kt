/*
 * Maps ClientExperience to and from a JSON string. fromJson resolves the raw text with
 * ClientExperience.safeValueOf, and toJson writes rawValue back.
 */
package mlb.atbat.data.model.fosserver.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import mlb.atbat.data.model.fosserver.type.ClientExperience

object ClientExperience_ResponseAdapter : Adapter<ClientExperience> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClientExperience {
    // A null token fails here, because the !! throws NullPointerException on the null from
    // nextString().
    val rawValue = reader.nextString()!!
    return ClientExperience.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClientExperience) {
    writer.value(value.rawValue)
  }
}
