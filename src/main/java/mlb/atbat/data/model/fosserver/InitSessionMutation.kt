/*
 * Defines a GraphQL mutation for Apollo Kotlin that starts a session from device and client
 * details. The constructor properties are the operation's variables, which serializeVariables
 * writes to JSON through the generated variables adapter when the request is built. The server
 * reply is parsed by the response adapter into Data, which holds one InitSession with nested
 * Entitlement and Location values.
 */
package mlb.atbat.data.model.fosserver

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import mlb.atbat.data.model.fosserver.adapter.InitSessionMutation_ResponseAdapter
import mlb.atbat.data.model.fosserver.adapter.InitSessionMutation_VariablesAdapter
import mlb.atbat.data.model.fosserver.selections.InitSessionMutationSelections
import mlb.atbat.data.model.fosserver.type.ClientExperience
import mlb.atbat.data.model.fosserver.type.ClientType

/**
 * Each Optional.Absent property is left out of the variables JSON, while Optional.Present(null)
 * sends an explicit null. clientType has no default because the document declares it as a non-null
 * ClientType!.
 */
data class InitSessionMutation(
  val appVersion: Optional<String?> = Optional.Absent,
  val deviceFamily: Optional<String?> = Optional.Absent,
  val deviceLanguage: Optional<String?> = Optional.Absent,
  val manufacturer: Optional<String?> = Optional.Absent,
  val model: Optional<String?> = Optional.Absent,
  val os: Optional<String?> = Optional.Absent,
  val osVersion: Optional<String?> = Optional.Absent,
  val clientType: ClientType,
  val knownDeviceId: Optional<String?> = Optional.Absent
) : Mutation<InitSessionMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = InitSessionMutation_ResponseAdapter.Data.obj()

  /**
   * Builds the root field named "data", typed as the schema's Mutation type, with the generated
   * selection set. Apollo walks this when it normalizes the response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
  name = "data",
  type = mlb.atbat.data.model.fosserver.type.Mutation.type
  ).selections(selections = InitSessionMutationSelections.__root).build()

  /**
   * Delegates to the generated variables adapter, passing this instance so it can read all nine
   * properties.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit = InitSessionMutation_VariablesAdapter.toJson(
      writer, customScalarAdapters, this)

  data class Data(
    val initSession: InitSession?
  ) : Mutation.Data

  /**
   * Every field is nullable, so a reply that leaves any field out or null still parses.
   */
  data class InitSession(
    val deviceId: String?,
    val sessionId: String?,
    val clientExperience: ClientExperience?,
    val entitlements: List<Entitlement?>?,
    val location: Location?,
    val features: List<String?>?
  )

  data class Entitlement(
    val code: String?
  )

  data class Location(
    val countryCode: String?,
    val zipCode: String?
  )

  companion object {
    /**
     * id() returns this fixed string unchanged.
     */
    const val OPERATION_ID: String =
        "9993cb07bed99e1612aa29f9a44cfd01856c381f819b25a706817fc3b30d7cd7"

    /**
     * ${'$'} emits a literal dollar sign, since a bare $ would start a Kotlin string template. The
     * deviceLanguage variable feeds the input field named language.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation InitSession(${'$'}appVersion: String, ${'$'}deviceFamily: String, ${'$'}deviceLanguage: String, ${'$'}manufacturer: String, ${'$'}model: String, ${'$'}os: String, ${'$'}osVersion: String, ${'$'}clientType: ClientType!, ${'$'}knownDeviceId: String) { initSession(device: { appVersion: ${'$'}appVersion deviceFamily: ${'$'}deviceFamily knownDeviceId: ${'$'}knownDeviceId language: ${'$'}deviceLanguage manufacturer: ${'$'}manufacturer model: ${'$'}model os: ${'$'}os osVersion: ${'$'}osVersion } , clientType: ${'$'}clientType) { deviceId sessionId clientExperience entitlements { code } location { countryCode zipCode } features } }"

    const val OPERATION_NAME: String = "InitSession"
  }
}
