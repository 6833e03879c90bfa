/*
 * Writes the variables of OnboardingConfigurationQuery into the request JSON. slug is always
 * written, while locale is written only when the caller set it. toJson must run with the writer
 * already inside an open object, since it writes names without opening or closing one.
 */
package mlb.atbat.data.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import mlb.atbat.data.model.OnboardingConfigurationQuery
import mlb.atbat.data.model.type.adapter.Language_ResponseAdapter

/**
 * Query variables only go into the request, so reading them back from JSON is unsupported and
 * always throws.
 */
object OnboardingConfigurationQuery_VariablesAdapter : Adapter<OnboardingConfigurationQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingConfigurationQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OnboardingConfigurationQuery,
  ) {
    writer.name("slug")
    StringAdapter.toJson(writer, customScalarAdapters, value.slug)
    // With Optional.Absent both the name and the value are skipped. A Present(null) still writes
    // "locale": null through nullable(), and present() unwraps the Optional before the Language
    // adapter writes it.
    if (value.locale is Optional.Present) {
      writer.name("locale")
      Language_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.locale)
    }
  }
}
