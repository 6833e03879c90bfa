/*
 * Writes the input variables of InitSessionMutation to a JSON writer. Reading them back is not
 * supported, because fromJson always throws. Each Optional variable is written only when it is
 * Optional.Present. clientType is written unconditionally, between osVersion and knownDeviceId.
 */
package mlb.atbat.data.model.fosserver.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import mlb.atbat.data.model.fosserver.InitSessionMutation
import mlb.atbat.data.model.fosserver.type.adapter.ClientType_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object InitSessionMutation_VariablesAdapter : Adapter<InitSessionMutation> {
  /**
   * These variables only travel from client to server, so any attempt to parse them fails with
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitSessionMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitSessionMutation) {
    // An Absent value leaves the key out entirely, while Present(null) writes an explicit null.
    // For example, if only appVersion is Present("x"), the output holds just appVersion and
    // clientType.
    if (value.appVersion is Optional.Present) {
      writer.name("appVersion")
      // present() unwraps the Optional.Present before passing the inner nullable string to
      // NullableStringAdapter.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appVersion)
    }

    if (value.deviceFamily is Optional.Present) {
      writer.name("deviceFamily")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deviceFamily)
    }

    if (value.deviceLanguage is Optional.Present) {
      writer.name("deviceLanguage")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deviceLanguage)
    }

    if (value.manufacturer is Optional.Present) {
      writer.name("manufacturer")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.manufacturer)
    }

    if (value.model is Optional.Present) {
      writer.name("model")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.model)
    }

    if (value.os is Optional.Present) {
      writer.name("os")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.os)
    }

    if (value.osVersion is Optional.Present) {
      writer.name("osVersion")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.osVersion)
    }

    // clientType is not Optional, so its key is always written; the value goes straight to
    // ClientType_ResponseAdapter without a nullable() wrapper.
    writer.name("clientType")
    ClientType_ResponseAdapter.toJson(writer, customScalarAdapters, value.clientType)

    // knownDeviceId follows the same Present-only rule and is the last key that can be written.
    if (value.knownDeviceId is Optional.Present) {
      writer.name("knownDeviceId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.knownDeviceId)
    }

  }
}
