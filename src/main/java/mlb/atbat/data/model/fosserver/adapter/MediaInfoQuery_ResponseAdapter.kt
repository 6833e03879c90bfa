/*
 * Converts the JSON of a media info GraphQL response into MediaInfoQuery model objects and writes
 * those objects back to JSON. Each nested object is one Apollo Adapter for one response type: Data
 * reads a list of MediaInfo, each MediaInfo reads a MediaState, a list of Field and a list of
 * Milestone, and each Milestone reads a list of Keyword. Nested adapters are reached through
 * obj(), which opens and closes the JSON object around them, so each fromJson and toJson here only
 * handles the fields inside an object that is already open. The adapters keep no state of their
 * own; the reading position lives in the JsonReader passed in.
 */
package mlb.atbat.data.model.fosserver.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import mlb.atbat.data.model.fosserver.MediaInfoQuery
import mlb.atbat.data.model.fosserver.type.ContentExperience
import mlb.atbat.data.model.fosserver.type.ContentType
import mlb.atbat.data.model.fosserver.type.MediaFeedType
import mlb.atbat.data.model.fosserver.type.MediaType
import mlb.atbat.data.model.fosserver.type.MilestoneType
import mlb.atbat.data.model.fosserver.type.adapter.ContentExperience_ResponseAdapter
import mlb.atbat.data.model.fosserver.type.adapter.ContentType_ResponseAdapter
import mlb.atbat.data.model.fosserver.type.adapter.MediaFeedType_ResponseAdapter
import mlb.atbat.data.model.fosserver.type.adapter.MediaState_ResponseAdapter
import mlb.atbat.data.model.fosserver.type.adapter.MediaType_ResponseAdapter
import mlb.atbat.data.model.fosserver.type.adapter.MilestoneType_ResponseAdapter

/**
 * Groups the adapters so each one can name its siblings, such as MediaInfo or Milestone, without
 * qualification.
 */
object MediaInfoQuery_ResponseAdapter {
  object Data : Adapter<MediaInfoQuery.Data> {
    /**
     * The position of each name is the branch number in fromJson's when, so names and branches
     * must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("mediaInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MediaInfoQuery.Data {
      // Starts as null so a response without a mediaInfo key still builds a Data, with mediaInfo
      // null.
      var mediaInfo: List<MediaInfoQuery.MediaInfo?>? = null
      // Reads keys one at a time; any selectName result other than a listed index leaves the loop,
      // and a key sent twice is assigned twice so the last value wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers read from the inside out: each element is an object that may be null,
          // gathered in a list that may itself be null, so a JSON null gives null and [null,
          // {...}] gives a two-item list whose first item is null.
          0 -> mediaInfo =
              MediaInfo.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fields never reached in the loop go to the constructor as null.
      return MediaInfoQuery.Data(
        mediaInfo = mediaInfo
      )
    }

    /**
     * Writes every key, null or not, in the same order as RESPONSE_NAMES, so fromJson can read the
     * output back to the same field values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: MediaInfoQuery.Data) {
      writer.name("mediaInfo")
      MediaInfo.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.mediaInfo)
    }
  }

  object MediaInfo : Adapter<MediaInfoQuery.MediaInfo> {
    /**
     * Nine names map to branches 0 to 8 below; a JSON key not in this list never reaches a branch,
     * and the field behind it stays null.
     */
    val RESPONSE_NAMES: List<String> = listOf("contentId", "mediaId", "contentType", "sportId", "feedType", "callSign", "mediaState", "fields", "milestones")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MediaInfoQuery.MediaInfo {
      var contentId: String? = null
      var mediaId: String? = null
      var contentType: ContentType? = null
      var sportId: Int? = null
      var feedType: MediaFeedType? = null
      var callSign: String? = null
      var mediaState: MediaInfoQuery.MediaState? = null
      var fields: List<MediaInfoQuery.Field?>? = null
      var milestones: List<MediaInfoQuery.Milestone?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> contentId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> mediaId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> contentType =
              ContentType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // sportId goes through the nullable Int adapter, so a JSON null and a missing key both
          // leave it null.
          3 -> sportId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> feedType =
              MediaFeedType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          5 -> callSign = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Only one nullable wrapper here, since mediaState is a single object and not a list
          // like the fields that follow.
          6 -> mediaState =
              MediaState.obj().nullable().fromJson(reader, customScalarAdapters)
          // fields and milestones use the same nullable list of nullable objects as
          // Data.mediaInfo, read through the Field and Milestone adapters below.
          7 -> fields = Field.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          8 -> milestones =
              Milestone.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MediaInfoQuery.MediaInfo(
        contentId = contentId,
        mediaId = mediaId,
        contentType = contentType,
        sportId = sportId,
        feedType = feedType,
        callSign = callSign,
        mediaState = mediaState,
        fields = fields,
        milestones = milestones
      )
    }

    /**
     * Mirrors fromJson key for key; a null property is written as a JSON null rather than left
     * out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: MediaInfoQuery.MediaInfo) {
      writer.name("contentId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentId)
      writer.name("mediaId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediaId)
      writer.name("contentType")
      ContentType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.contentType)
      writer.name("sportId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sportId)
      writer.name("feedType")
      MediaFeedType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.feedType)
      writer.name("callSign")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.callSign)
      writer.name("mediaState")
      // Reuses the MediaState adapter below, whose obj() wrapper writes the surrounding braces.
      MediaState.obj().nullable().toJson(writer, customScalarAdapters, value.mediaState)
      writer.name("fields")
      Field.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.fields)
      writer.name("milestones")
      Milestone.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.milestones)
    }
  }

  object MediaState : Adapter<MediaInfoQuery.MediaState> {
    val RESPONSE_NAMES: List<String> = listOf("state", "mediaType", "contentExperience")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MediaInfoQuery.MediaState {
      // The enum type is written out with its package because the bare name MediaState here would
      // resolve to the adapter object it sits in.
      var state: mlb.atbat.data.model.fosserver.type.MediaState? = null
      var mediaType: MediaType? = null
      var contentExperience: ContentExperience? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> state =
              MediaState_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> mediaType =
              MediaType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> contentExperience =
              ContentExperience_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MediaInfoQuery.MediaState(
        state = state,
        mediaType = mediaType,
        contentExperience = contentExperience
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: MediaInfoQuery.MediaState) {
      writer.name("state")
      MediaState_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.state)
      writer.name("mediaType")
      MediaType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.mediaType)
      writer.name("contentExperience")
      ContentExperience_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.contentExperience)
    }
  }

  object Milestone : Adapter<MediaInfoQuery.Milestone> {
    /**
     * relativeTime is read as an Int, while absoluteTime is kept as the String sent in the
     * response.
     */
    val RESPONSE_NAMES: List<String> = listOf("milestoneType", "relativeTime", "absoluteTime", "title", "keywords")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MediaInfoQuery.Milestone {
      var milestoneType: MilestoneType? = null
      var relativeTime: Int? = null
      var absoluteTime: String? = null
      var title: String? = null
      var keywords: List<MediaInfoQuery.Keyword?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> milestoneType =
              MilestoneType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> relativeTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> absoluteTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // keywords is a nullable list of nullable Keyword objects, so a Milestone may hold no
          // list, an empty list, or entries that are null.
          4 -> keywords = Keyword.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MediaInfoQuery.Milestone(
        milestoneType = milestoneType,
        relativeTime = relativeTime,
        absoluteTime = absoluteTime,
        title = title,
        keywords = keywords
      )
    }

    /**
     * Writes the five keys in the order of RESPONSE_NAMES, each through the same adapter fromJson
     * uses to read it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: MediaInfoQuery.Milestone) {
      writer.name("milestoneType")
      MilestoneType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.milestoneType)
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

  /**
   * Reads a name and value pair of nullable strings; Field below has the same shape but builds a
   * different model type.
   */
  object Keyword : Adapter<MediaInfoQuery.Keyword> {
    val RESPONSE_NAMES: List<String> = listOf("name", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MediaInfoQuery.Keyword {
      var name: String? = null
      var value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both keys are optional, so a pair sent with only name gives value null.
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MediaInfoQuery.Keyword(
        name = name,
        value = value
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: MediaInfoQuery.Keyword) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Same name and value reading as Keyword, producing MediaInfoQuery.Field for the fields list of
   * MediaInfo.
   */
  object Field : Adapter<MediaInfoQuery.Field> {
    val RESPONSE_NAMES: List<String> = listOf("name", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MediaInfoQuery.Field {
      var name: String? = null
      var value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MediaInfoQuery.Field(
        name = name,
        value = value
      )
    }

    /**
     * Writes name then value, a null as JSON null, in the order fromJson expects.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: MediaInfoQuery.Field) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
