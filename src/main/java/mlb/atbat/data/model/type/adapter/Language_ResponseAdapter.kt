/*
 * Moves Language between Apollo JSON and the model as a string: reading resolves through
 * safeValueOf, and writing outputs rawValue.
 */
package mlb.atbat.data.model.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import mlb.atbat.data.model.type.Language

object Language_ResponseAdapter : Adapter<Language> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Language {
    // The !! rejects a null string with NullPointerException before safeValueOf is called.
    val rawValue = reader.nextString()!!
    return Language.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Language) {
    writer.value(value.rawValue)
  }
}
