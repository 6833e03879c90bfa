/*
 * Converts the JSON result of the playback-session mutation to and from nested Kotlin model
 * objects, with one Adapter object per response type. Parsing starts at Data, which reads
 * initPlaybackSession. Each adapter passes its nested objects and lists to the adapter for that
 * type, wrapped with obj(), nullable() and list(), so control walks down the tree and each level
 * returns a finished model to its parent. Each fromJson pairs a RESPONSE_NAMES list with a when
 * over the returned index, so the list order and the branch numbers must stay in step. Each toJson
 * writes its fields in that same order and leaves the braces to the obj() wrapper that calls it.
 */
package mlb.atbat.data.model.fosserver.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.google.gson.JsonObject
import mlb.atbat.data.apollo.apolloJsonAdapter
import mlb.atbat.data.model.fosserver.PlaybackSessionMutation
import mlb.atbat.data.model.fosserver.type.AdExperienceType
import mlb.atbat.data.model.fosserver.type.AdScenarioType
import mlb.atbat.data.model.fosserver.type.MediaFeedType
import mlb.atbat.data.model.fosserver.type.MilestoneType
import mlb.atbat.data.model.fosserver.type.adapter.AdExperienceType_ResponseAdapter
import mlb.atbat.data.model.fosserver.type.adapter.AdScenarioType_ResponseAdapter
import mlb.atbat.data.model.fosserver.type.adapter.MediaFeedType_ResponseAdapter
import mlb.atbat.data.model.fosserver.type.adapter.MilestoneType_ResponseAdapter

// @formatter:off
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
	"RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
	"RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
	"UNUSED_EXPRESSION", "DEPRECATION")
/**
 * The adapters hold no state beyond constant name lists, so these singletons can be shared by any
 * number of parses.
 */
public object PlaybackSessionMutation_ResponseAdapter {
  public object AdEngineIdentifier : Adapter<PlaybackSessionMutation.AdEngineIdentifier> {
    /**
     * selectName returns a key's index in this list, so branch 0 reads name and branch 1 reads
     * value; reordering the list without renumbering the when would swap the two fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "value",
    )

    /**
     * Reads pairs until selectName gives an index outside the list. A key missing from the JSON
     * leaves its field null, and a key seen twice keeps the later value. The reader must already
     * be inside the object, because AdExperience opens and closes it through obj().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaybackSessionMutation.AdEngineIdentifier {
      var name: kotlin.String? = null
      var value: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PlaybackSessionMutation.AdEngineIdentifier(
        name = name,
        value = value
      )
    }

    /**
     * Writes only the name/value pairs, with the braces written by the caller's obj() wrapper; a
     * null field is written as JSON null instead of being left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaybackSessionMutation.AdEngineIdentifier,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  public object AdExperience : Adapter<PlaybackSessionMutation.AdExperience> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "adsEnabled",
      "adEngineIdentifiers",
    )

    /**
     * If the adsEnabled key is missing, the local stays null and the !! at construction throws. So
     * adsEnabled is in effect required, while adEngineIdentifiers may be absent or null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaybackSessionMutation.AdExperience {
      var adsEnabled: kotlin.Boolean? = null
      var adEngineIdentifiers:
          List<PlaybackSessionMutation.AdEngineIdentifier?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> adsEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The wrapper chain reads from the inside out: obj() parses one identifier object,
          // nullable() allows a null element, list() reads a JSON array of those, and the outer
          // nullable() allows the whole field to be null. For example, [{"name":"a","value":"b"},
          // null] gives a two-element list whose second item is null.
          1 -> adEngineIdentifiers = AdEngineIdentifier.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PlaybackSessionMutation.AdExperience(
        adsEnabled = adsEnabled!!,
        adEngineIdentifiers = adEngineIdentifiers
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaybackSessionMutation.AdExperience,
    ) {
      writer.name("adsEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.adsEnabled)

      writer.name("adEngineIdentifiers")
      // Uses the same wrapper chain as fromJson, so the output has the shape fromJson reads back.
      AdEngineIdentifier.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.adEngineIdentifiers)
    }
  }

  public object AdScenario : Adapter<PlaybackSessionMutation.AdScenario> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "adScenarioType",
      "adExperienceType",
      "adParamsObj",
    )

    /**
     * Every field here is optional. A scenario object of {} yields an AdScenario whose three
     * properties are all null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaybackSessionMutation.AdScenario {
      var adScenarioType: AdScenarioType? = null
      var adExperienceType: AdExperienceType? = null
      var adParamsObj: JsonObject? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Enum fields go through the generated type adapters; nullable() turns a JSON null into
          // a Kotlin null before the enum adapter is reached.
          0 -> adScenarioType = AdScenarioType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> adExperienceType = AdExperienceType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // adParamsObj is kept as a JsonObject through apolloJsonAdapter instead of as a typed
          // model, so none of the keys inside it are matched against RESPONSE_NAMES.
          2 -> adParamsObj = apolloJsonAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PlaybackSessionMutation.AdScenario(
        adScenarioType = adScenarioType,
        adExperienceType = adExperienceType,
        adParamsObj = adParamsObj
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaybackSessionMutation.AdScenario,
    ) {
      writer.name("adScenarioType")
      AdScenarioType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.adScenarioType)

      writer.name("adExperienceType")
      AdExperienceType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.adExperienceType)

      writer.name("adParamsObj")
      // The JsonObject is written back through the same apolloJsonAdapter that read it, keeping
      // the write path in step with fromJson.
      apolloJsonAdapter.nullable().toJson(writer, customScalarAdapters, value.adParamsObj)
    }
  }

  public object AudioTrack : Adapter<PlaybackSessionMutation.AudioTrack> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "language",
      "name",
      "trackType",
      "renditionName",
    )

    /**
     * All four fields are optional strings. A track written as {} yields an AudioTrack with every
     * property null, and unlisted keys end or are passed over by selectName, not stored.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaybackSessionMutation.AudioTrack {
      var language: kotlin.String? = null
      var name: kotlin.String? = null
      var trackType: kotlin.String? = null
      var renditionName: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> language = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> trackType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> renditionName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PlaybackSessionMutation.AudioTrack(
        language = language,
        name = name,
        trackType = trackType,
        renditionName = renditionName
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaybackSessionMutation.AudioTrack,
    ) {
      writer.name("language")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.language)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("trackType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.trackType)

      writer.name("renditionName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.renditionName)
    }
  }

  public object Content : Adapter<PlaybackSessionMutation.Content> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "mediaId",
      "feedType",
      "milestones",
      "audioTracks",
    )

    /**
     * Parsing recurses from here: milestones go to the Milestone adapter, which in turn reads
     * keywords through Keyword, and audioTracks go to AudioTrack. Each nested adapter returns its
     * model before this loop moves to the next key.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaybackSessionMutation.Content {
      var mediaId: kotlin.String? = null
      var feedType: MediaFeedType? = null
      var milestones:
          List<PlaybackSessionMutation.Milestone?>? = null
      var audioTracks:
          List<PlaybackSessionMutation.AudioTrack?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> mediaId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> feedType = MediaFeedType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Gives a nullable list of nullable Milestone entries. An empty array gives an empty
          // list, not null.
          2 -> milestones = Milestone.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          3 -> audioTracks = AudioTrack.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PlaybackSessionMutation.Content(
        mediaId = mediaId,
        feedType = feedType,
        milestones = milestones,
        audioTracks = audioTracks
      )
    }

    /**
     * Field order matches RESPONSE_NAMES. fromJson does not depend on that order, since it matches
     * keys by name.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaybackSessionMutation.Content,
    ) {
      writer.name("mediaId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediaId)

      writer.name("feedType")
      MediaFeedType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.feedType)

      writer.name("milestones")
      Milestone.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.milestones)

      writer.name("audioTracks")
      AudioTrack.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.audioTracks)
    }
  }

  /**
   * The root adapter of the mutation result. Its single field initPlaybackSession is the entry
   * point to every other adapter in this object.
   */
  public object Data : Adapter<PlaybackSessionMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "initPlaybackSession",
    )

    /**
     * Data.fromJson does not open an object itself, so the reader must already be inside the
     * response's data object when this is called. A missing initPlaybackSession key gives a Data
     * whose initPlaybackSession is null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaybackSessionMutation.Data {
      var initPlaybackSession: PlaybackSessionMutation.InitPlaybackSession? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> initPlaybackSession = InitPlaybackSession.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PlaybackSessionMutation.Data(
        initPlaybackSession = initPlaybackSession
      )
    }

    /**
     * Writes a name first, so the writer must already have an object open when this is called.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaybackSessionMutation.Data,
    ) {
      writer.name("initPlaybackSession")
      InitPlaybackSession.obj().nullable().toJson(writer, customScalarAdapters, value.initPlaybackSession)
    }
  }

  public object HeartbeatInfo : Adapter<PlaybackSessionMutation.HeartbeatInfo> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "url",
      "interval",
    )

    /**
     * url and interval use the non-null StringAdapter and IntAdapter, and the !! at construction
     * throws when either key is missing. Because no adapter here catches that error, one
     * incomplete heartbeat object fails the whole InitPlaybackSession and Data parse.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaybackSessionMutation.HeartbeatInfo {
      var url: kotlin.String? = null
      var interval: kotlin.Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> interval = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PlaybackSessionMutation.HeartbeatInfo(
        url = url!!,
        interval = interval!!
      )
    }

    /**
     * Both values are written without null handling, which matches their non-null properties in
     * the model.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaybackSessionMutation.HeartbeatInfo,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)

      writer.name("interval")
      IntAdapter.toJson(writer, customScalarAdapters, value.interval)
    }
  }

  public object InitPlaybackSession : Adapter<PlaybackSessionMutation.InitPlaybackSession> {
    /**
     * These seven names map to branches 0 through 6 below. Adding a field takes a new name here, a
     * branch with the next index, a constructor argument and a matching write in toJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "playbackSessionId",
      "adExperience",
      "playback",
      "trackingObj",
      "content",
      "heartbeatInfo",
      "adScenarios",
    )

    /**
     * Every field here is read through nullable(), so a session object whose playback is missing
     * or null still parses, with playback set to null. The required checks live only inside nested
     * adapters such as AdExperience and HeartbeatInfo, and those throw only when their own object
     * is present but incomplete.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaybackSessionMutation.InitPlaybackSession {
      var playbackSessionId: kotlin.String? = null
      var adExperience: PlaybackSessionMutation.AdExperience? = null
      var playback: PlaybackSessionMutation.Playback? = null
      var trackingObj: JsonObject? = null
      var content: PlaybackSessionMutation.Content? = null
      var heartbeatInfo: PlaybackSessionMutation.HeartbeatInfo? = null
      var adScenarios:
          List<PlaybackSessionMutation.AdScenario?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> playbackSessionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> adExperience = AdExperience.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> playback = Playback.obj().nullable().fromJson(reader, customScalarAdapters)
          // trackingObj, like adParamsObj, is kept as raw JSON in a JsonObject and is not mapped
          // to a typed model.
          3 -> trackingObj = apolloJsonAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> content = Content.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> heartbeatInfo = HeartbeatInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          // Same four-layer chain as the other lists: a nullable array of scenario objects, each
          // of which may itself be null.
          6 -> adScenarios = AdScenario.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PlaybackSessionMutation.InitPlaybackSession(
        playbackSessionId = playbackSessionId,
        adExperience = adExperience,
        playback = playback,
        trackingObj = trackingObj,
        content = content,
        heartbeatInfo = heartbeatInfo,
        adScenarios = adScenarios
      )
    }

    /**
     * Writes all seven fields, including nulls, in RESPONSE_NAMES order. Each nested value goes
     * through the same wrapped adapter that fromJson uses for it.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaybackSessionMutation.InitPlaybackSession,
    ) {
      writer.name("playbackSessionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.playbackSessionId)

      writer.name("adExperience")
      AdExperience.obj().nullable().toJson(writer, customScalarAdapters, value.adExperience)

      writer.name("playback")
      Playback.obj().nullable().toJson(writer, customScalarAdapters, value.playback)

      writer.name("trackingObj")
      apolloJsonAdapter.nullable().toJson(writer, customScalarAdapters, value.trackingObj)

      writer.name("content")
      Content.obj().nullable().toJson(writer, customScalarAdapters, value.content)

      writer.name("heartbeatInfo")
      HeartbeatInfo.obj().nullable().toJson(writer, customScalarAdapters, value.heartbeatInfo)

      writer.name("adScenarios")
      AdScenario.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.adScenarios)
    }
  }

  public object Keyword : Adapter<PlaybackSessionMutation.Keyword> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "value",
    )

    /**
     * Same field shape as AdEngineIdentifier, but a separate adapter because it builds the
     * distinct Keyword model type.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaybackSessionMutation.Keyword {
      var name: kotlin.String? = null
      var value: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PlaybackSessionMutation.Keyword(
        name = name,
        value = value
      )
    }

    /**
     * Each field is written as its string or as JSON null; the enclosing braces come from the
     * obj() wrapper in Milestone.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaybackSessionMutation.Keyword,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  public object Milestone : Adapter<PlaybackSessionMutation.Milestone> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "milestoneType",
      "relativeTime",
      "absoluteTime",
      "title",
      "keywords",
    )

    /**
     * Every field is optional. A milestone such as {"relativeTime":12} gives relativeTime 12, with
     * milestoneType, absoluteTime, title and keywords all null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaybackSessionMutation.Milestone {
      var milestoneType: MilestoneType? = null
      var relativeTime: kotlin.Int? = null
      var absoluteTime: kotlin.String? = null
      var title: kotlin.String? = null
      var keywords:
          List<PlaybackSessionMutation.Keyword?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> milestoneType = MilestoneType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // relativeTime is read as a nullable Int while absoluteTime stays a string; no
          // conversion between the two happens in this adapter.
          1 -> relativeTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> absoluteTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // keywords sit three levels below InitPlaybackSession, reached as Content, then
          // Milestone, then Keyword.
          4 -> keywords = Keyword.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PlaybackSessionMutation.Milestone(
        milestoneType = milestoneType,
        relativeTime = relativeTime,
        absoluteTime = absoluteTime,
        title = title,
        keywords = keywords
      )
    }

    /**
     * Writes the same five fields in the same order, using the same nullable wrappers as fromJson.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaybackSessionMutation.Milestone,
    ) {
      writer.name("milestoneType")
      MilestoneType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.milestoneType)

      writer.name("relativeTime")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.relativeTime)

      writer.name("absoluteTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.absoluteTime)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("keywords")
      Keyword.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.keywords)
    }
  }

  public object Playback : Adapter<PlaybackSessionMutation.Playback> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "cdn",
      "expiration",
      "token",
      "url",
    )

    /**
     * All four values, expiration included, are kept as text. This adapter does no date parsing or
     * checking, so an empty or malformed value passes through as it is.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaybackSessionMutation.Playback {
      var cdn: kotlin.String? = null
      var expiration: kotlin.String? = null
      var token: kotlin.String? = null
      var url: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cdn = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> expiration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PlaybackSessionMutation.Playback(
        cdn = cdn,
        expiration = expiration,
        token = token,
        url = url
      )
    }

    /**
     * The fields are written exactly as held in the model, with nulls written as JSON null, so a
     * round trip through fromJson keeps the same four keys.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaybackSessionMutation.Playback,
    ) {
      writer.name("cdn")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cdn)

      writer.name("expiration")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.expiration)

      writer.name("token")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)

      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
