/*
 * Converts the JSON response of InitSessionMutation to and from its Kotlin model objects, with one
 * nested adapter object per model type. Data reads its single initSession field through
 * InitSession, and InitSession passes entitlements to Entitlement, location to Location and
 * clientExperience to ClientExperience_ResponseAdapter. Each fromJson loops over keys matched
 * against its own RESPONSE_NAMES list. Every field starts as null, so a key missing from the
 * response leaves null in the result. Each toJson writes every field, nulls included, in
 * RESPONSE_NAMES order.
 */
package mlb.atbat.data.model.fosserver.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import mlb.atbat.data.model.fosserver.InitSessionMutation
import mlb.atbat.data.model.fosserver.type.ClientExperience
import mlb.atbat.data.model.fosserver.type.adapter.ClientExperience_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object InitSessionMutation_ResponseAdapter {
  object Data : Adapter<InitSessionMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitSessionMutation.Data {
      var __initSession: InitSessionMutation.InitSession? = null
      while(true) {
        // selectName yields a position in RESPONSE_NAMES, and 0 means initSession; any other
        // result ends the loop, keeping whatever was read so far.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the nested value as a JSON object, and nullable() turns a JSON null into a
          // null initSession instead of failing.
          0 -> __initSession = InitSession.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return InitSessionMutation.Data(
        initSession = __initSession
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitSessionMutation.Data) {
      // Only the name/value pair is written here; the surrounding object braces come from an obj()
      // wrapper or from the caller.
      writer.name("initSession")
      InitSession.obj().nullable().toJson(writer, customScalarAdapters, value.initSession)
    }

    /**
     * The index selectName returns is matched against the when branches above, so this list and
     * those branches must keep the same order.
     */
    val RESPONSE_NAMES: List<String> = listOf("initSession")

  }

  object Entitlement : Adapter<InitSessionMutation.Entitlement> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitSessionMutation.Entitlement {
      var __code: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null, so an entitlement can come back with a null
          // code.
          0 -> __code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return InitSessionMutation.Entitlement(
        code = __code
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitSessionMutation.Entitlement) {
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
    }

    val RESPONSE_NAMES: List<String> = listOf("code")

  }

  object Location : Adapter<InitSessionMutation.Location> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitSessionMutation.Location {
      var __countryCode: String? = null
      var __zipCode: String? = null
      while(true) {
        // Index 0 maps to countryCode and 1 to zipCode, following RESPONSE_NAMES.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __countryCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __zipCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return InitSessionMutation.Location(
        countryCode = __countryCode,
        zipCode = __zipCode
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitSessionMutation.Location) {
      writer.name("countryCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.countryCode)

      writer.name("zipCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.zipCode)
    }

    val RESPONSE_NAMES: List<String> = listOf("countryCode", "zipCode")

  }

  object InitSession : Adapter<InitSessionMutation.InitSession> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitSessionMutation.InitSession {
      var __deviceId: String? = null
      var __sessionId: String? = null
      var __clientExperience: ClientExperience? = null
      var __entitlements: List<InitSessionMutation.Entitlement?>? = null
      var __location: InitSessionMutation.Location? = null
      var __features: List<String?>? = null
      // For example, {"deviceId":"a","features":["x",null]} sets index 0 and index 5 only, so
      // sessionId, clientExperience, entitlements and location stay null.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __deviceId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __sessionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> __clientExperience = ClientExperience_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Read from the outside in: the outer nullable() allows the whole array to be null,
          // list() reads a JSON array, the inner nullable() allows null elements, and obj() reads
          // each element as an object, so [{"code":"a"},null] becomes a list of Entitlement("a")
          // and null.
          3 -> __entitlements = Entitlement.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          4 -> __location = Location.obj().nullable().fromJson(reader, customScalarAdapters)
          // The list may be null, and each string in it may also be null.
          5 -> __features = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return InitSessionMutation.InitSession(
        deviceId = __deviceId,
        sessionId = __sessionId,
        clientExperience = __clientExperience,
        entitlements = __entitlements,
        location = __location,
        features = __features
      )
    }

    /**
     * Keys are written in the same order as RESPONSE_NAMES, and null fields are written as
     * explicit nulls rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitSessionMutation.InitSession) {
      writer.name("deviceId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deviceId)

      writer.name("sessionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sessionId)

      writer.name("clientExperience")
      ClientExperience_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.clientExperience)

      writer.name("entitlements")
      Entitlement.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.entitlements)

      writer.name("location")
      Location.obj().nullable().toJson(writer, customScalarAdapters, value.location)

      writer.name("features")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.features)
    }

    val RESPONSE_NAMES: List<String> = listOf("deviceId", "sessionId", "clientExperience", "entitlements", "location", "features")

  }
}
