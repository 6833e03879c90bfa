/*
 * Maps ContentExperience to and from a JSON string. fromJson passes the raw text to
 * ContentExperience.safeValueOf, and toJson writes its rawValue.
 */
package mlb.atbat.data.model.fosserver.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import mlb.atbat.data.model.fosserver.type.ContentExperience

object ContentExperience_ResponseAdapter : Adapter<ContentExperience> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentExperience {
    // nextString() yields null for a JSON null, which the !! turns into a NullPointerException.
    val rawValue = reader.nextString()!!
    return ContentExperience.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentExperience) {
    writer.value(value.rawValue)
  }
}
