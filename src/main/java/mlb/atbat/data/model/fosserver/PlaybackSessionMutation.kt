/*
 * Describes one GraphQL mutation that starts a playback session for a media item, device and
 * session, for use with the Apollo Kotlin client. The three constructor properties are the
 * operation's variables, and serializeVariables writes them as JSON through the variables adapter.
 * A response is read by adapter() into the nested Data classes, which match the shape of the
 * selection set in OPERATION_DOCUMENT. rootField pairs the schema's Mutation type with the same
 * selections, so the field tree Apollo walks matches the fields the server returns.
 */
package mlb.atbat.data.model.fosserver

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.google.gson.JsonObject
import java.io.IOException
import mlb.atbat.data.model.fosserver.adapter.PlaybackSessionMutation_ResponseAdapter
import mlb.atbat.data.model.fosserver.adapter.PlaybackSessionMutation_VariablesAdapter
import mlb.atbat.data.model.fosserver.selections.PlaybackSessionMutationSelections
import mlb.atbat.data.model.fosserver.type.AdExperienceType
import mlb.atbat.data.model.fosserver.type.AdScenarioType
import mlb.atbat.data.model.fosserver.type.MediaFeedType
import mlb.atbat.data.model.fosserver.type.MilestoneType

/**
 * Each property is non-null, matching the String! variable types declared in the operation
 * document.
 */
data class PlaybackSessionMutation(
  val mediaId: String,
  val deviceId: String,
  val sessionId: String,
) : Mutation<PlaybackSessionMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter reads mediaId, deviceId and sessionId from this instance and writes them into
    // the JSON variables object.
    PlaybackSessionMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the adapter so that Data is read from a JSON object.
   */
  override fun adapter(): Adapter<Data> = PlaybackSessionMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    // The field is named "data" to match the top-level key of a GraphQL response.
    return CompiledField.Builder(
      name = "data",
      type = mlb.atbat.data.model.fosserver.type.Mutation.type
    )
    .selections(PlaybackSessionMutationSelections.__root)
    .build()
  }

  /**
   * initPlaybackSession is nullable, so a null field in the response becomes null here.
   */
  data class Data(
    val initPlaybackSession: InitPlaybackSession?,
  ) : Mutation.Data

  /**
   * trackingObj and adParamsObj are held as raw Gson JsonObject values, with no typed classes.
   */
  data class InitPlaybackSession(
    val playbackSessionId: String?,
    val adExperience: AdExperience?,
    val playback: Playback?,
    val trackingObj: JsonObject?,
    val content: Content?,
    val heartbeatInfo: HeartbeatInfo?,
    val adScenarios: List<AdScenario?>?,
  )

  data class AdExperience(
    val adsEnabled: Boolean,
    val adEngineIdentifiers: List<AdEngineIdentifier?>?,
  )

  data class AdEngineIdentifier(
    val name: String?,
    val `value`: String?,
  )

  data class Playback(
    val cdn: String?,
    val expiration: String?,
    val token: String?,
    val url: String?,
  )

  data class Content(
    val mediaId: String?,
    val feedType: MediaFeedType?,
    val milestones: List<Milestone?>?,
    val audioTracks: List<AudioTrack?>?,
  )

  data class Milestone(
    val milestoneType: MilestoneType?,
    val relativeTime: Int?,
    val absoluteTime: String?,
    val title: String?,
    val keywords: List<Keyword?>?,
  )

  data class Keyword(
    val name: String?,
    val `value`: String?,
  )

  data class AudioTrack(
    val language: String?,
    val name: String?,
    val trackType: String?,
    val renditionName: String?,
  )

  /**
   * url and interval are non-null, so a heartbeatInfo object in the response must contain both.
   */
  data class HeartbeatInfo(
    val url: String,
    val interval: Int,
  )

  data class AdScenario(
    val adScenarioType: AdScenarioType?,
    val adExperienceType: AdExperienceType?,
    val adParamsObj: JsonObject?,
  )

  companion object {
    /**
     * id() returns this hash, which Apollo can send to identify the operation instead of the full
     * document text.
     */
    const val OPERATION_ID: String =
        "fcdbfee5481482423059d803a5a640713c9195fc67bb9d0d9047b07158ea1800"

    const val OPERATION_NAME: String = "PlaybackSession"

    val OPERATION_DOCUMENT: String =
        "mutation PlaybackSession(${'$'}mediaId: String!, ${'$'}deviceId: String!, ${'$'}sessionId: String!) { initPlaybackSession(mediaId: ${'$'}mediaId, deviceId: ${'$'}deviceId, sessionId: ${'$'}sessionId, quality: PLACEHOLDER, adCapabilities: [GOOGLE_STANDALONE_AD_PODS]) { playbackSessionId adExperience { adsEnabled adEngineIdentifiers { name value } } playback { cdn expiration token url } trackingObj content { mediaId feedType milestones { milestoneType relativeTime absoluteTime title keywords { name value } } audioTracks { language name trackType renditionName } } heartbeatInfo { url interval } adScenarios { adScenarioType adExperienceType adParamsObj } } }"
  }
}
