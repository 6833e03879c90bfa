/*
 * Converts the JSON of a StreamSearchQuery response to and from its Kotlin model classes, with one
 * adapter object for each nested selection. Reading starts at Data, which passes the contentSearch
 * object to ContentSearch. ContentSearch passes each list entry to Content, which delegates to
 * MediaState, Field and Milestone, and Milestone delegates to Keyword. Each fromJson loops on
 * selectName against its RESPONSE_NAMES and stores each recognised value in a local that starts as
 * null, so absent keys stay null. Each toJson writes every key in RESPONSE_NAMES order, nulls
 * included, and none of the objects hold mutable state.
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
import mlb.atbat.data.model.fosserver.StreamSearchQuery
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

// Response adapters used by StreamSearchQuery.
object StreamSearchQuery_ResponseAdapter {

  /**
   * Reads and writes the fields of the response root. It opens no JSON object itself, so the
   * caller must already have positioned the reader or writer inside the enclosing object.
   */
  object Data : Adapter<StreamSearchQuery.Data> {
    /**
     * selectName returns positions in this list, and the when branches below match on those
     * positions. Reordering the list without reordering the branches would route values into the
     * wrong field.
     */
    val RESPONSE_NAMES: kotlin.collections.List<kotlin.String> = listOf(
      "contentSearch"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSearchQuery.Data {
      var _contentSearch: StreamSearchQuery.ContentSearch? = null
      while (true) {
        // selectName yields the index of the next recognised key, and any other result, such as
        // the end of the object, falls to else and stops the loop. If a key appears twice, the
        // later value replaces the earlier one.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around ContentSearch.fromJson, and
          // nullable() turns a JSON null into null without entering an object.
          0 -> _contentSearch = ContentSearch.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing contentSearch key gives the same result as an explicit null: the field stays
      // null.
      return StreamSearchQuery.Data(
        contentSearch = _contentSearch
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSearchQuery.Data) {
      // The key is always written, so a null contentSearch comes out as contentSearch: null rather
      // than being left out.
      writer.name("contentSearch")
      ContentSearch.obj().nullable().toJson(writer, customScalarAdapters, value.contentSearch)
    }
  }

  /**
   * Holds the result count and the list of matching content entries.
   */
  object ContentSearch : Adapter<StreamSearchQuery.ContentSearch> {
    val RESPONSE_NAMES: kotlin.collections.List<kotlin.String> = listOf(
      "total",
      "content"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSearchQuery.ContentSearch {
      var _total: kotlin.Int? = null
      var _content: kotlin.collections.List<StreamSearchQuery.Content?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null total stays null, with no zero default.
          0 -> _total = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Read from the outside in: the outer nullable accepts null for the whole list, list()
          // reads the JSON array, the inner nullable accepts null entries, and obj() opens each
          // entry object. For example, content: [null, {contentId: "a"}] gives a two-element list
          // whose first element is null.
          1 -> _content = Content.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StreamSearchQuery.ContentSearch(
        total = _total,
        content = _content
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSearchQuery.ContentSearch) {
      writer.name("total")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)

      writer.name("content")
      // Mirrors the read chain: a null list is written as JSON null, and null entries are written
      // as null array elements.
      Content.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.content)
    }
  }

  /**
   * Reads the largest selection: plain strings and ints, enum values through the type adapters, a
   * list of restriction strings, and three nested selections.
   */
  object Content : Adapter<StreamSearchQuery.Content> {
    val RESPONSE_NAMES: kotlin.collections.List<kotlin.String> = listOf(
      "contentId",
      "mediaId",
      "contentType",
      "contentRestrictions",
      "sportId",
      "feedType",
      "callSign",
      "mediaState",
      "fields",
      "milestones"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSearchQuery.Content {
      var _contentId: kotlin.String? = null
      var _mediaId: kotlin.String? = null
      var _contentType: ContentType? = null
      var _contentRestrictions: kotlin.collections.List<kotlin.String?>? = null
      var _sportId: kotlin.Int? = null
      var _feedType: MediaFeedType? = null
      var _callSign: kotlin.String? = null
      var _mediaState: StreamSearchQuery.MediaState? = null
      var _fields: kotlin.collections.List<StreamSearchQuery.Field?>? = null
      var _milestones: kotlin.collections.List<StreamSearchQuery.Milestone?>? = null
      while (true) {
        // The branch numbers 0 to 9 follow the ten entries of RESPONSE_NAMES in order, so
        // "callSign" is index 6 and "milestones" is index 9.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _contentId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mediaId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Enum decoding is delegated to ContentType_ResponseAdapter, so how an unfamiliar value
          // is handled is decided there, not here.
          2 -> _contentType = ContentType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // contentRestrictions is a nullable list of nullable strings. There is no obj() because
          // the entries are plain strings, not objects.
          3 -> _contentRestrictions = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _sportId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _feedType = MediaFeedType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 -> _callSign = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // MediaState here is the nested object adapter declared below, not
          // MediaState_ResponseAdapter, which that adapter uses for its own state field.
          7 -> _mediaState = MediaState.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> _fields = Field.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          9 -> _milestones = Milestone.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Arguments are passed by name, so the order of RESPONSE_NAMES matters only to the when
      // above, not to this constructor call.
      return StreamSearchQuery.Content(
        contentId = _contentId,
        mediaId = _mediaId,
        contentType = _contentType,
        contentRestrictions = _contentRestrictions,
        sportId = _sportId,
        feedType = _feedType,
        callSign = _callSign,
        mediaState = _mediaState,
        fields = _fields,
        milestones = _milestones
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSearchQuery.Content) {
      // All ten keys are written in RESPONSE_NAMES order whether or not their values are null.
      writer.name("contentId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentId)

      writer.name("mediaId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediaId)

      writer.name("contentType")
      ContentType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.contentType)

      writer.name("contentRestrictions")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.contentRestrictions)

      writer.name("sportId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sportId)

      writer.name("feedType")
      MediaFeedType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.feedType)

      writer.name("callSign")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.callSign)

      writer.name("mediaState")
      MediaState.obj().nullable().toJson(writer, customScalarAdapters, value.mediaState)

      writer.name("fields")
      Field.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.fields)

      writer.name("milestones")
      Milestone.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.milestones)
    }
  }

  /**
   * Holds the name/value pair read from each entry of Content.fields. Its shape matches Keyword,
   * but it is bound to its own model class.
   */
  object Field : Adapter<StreamSearchQuery.Field> {
    val RESPONSE_NAMES: kotlin.collections.List<kotlin.String> = listOf(
      "name",
      "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSearchQuery.Field {
      var _name: kotlin.String? = null
      var _value: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both values are optional strings, so an entry read from {} yields a Field with name
          // and value both null.
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StreamSearchQuery.Field(
        name = _name,
        value = _value
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSearchQuery.Field) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Reads the nested mediaState object of a content entry, made up of three enum-typed fields.
   */
  object MediaState : Adapter<StreamSearchQuery.MediaState> {
    val RESPONSE_NAMES: kotlin.collections.List<kotlin.String> = listOf(
      "state",
      "mediaType",
      "contentExperience"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSearchQuery.MediaState {
      // The type is fully qualified because inside this object the simple name MediaState refers
      // to the enclosing adapter object, not to the enum type.
      var _state: mlb.atbat.data.model.fosserver.type.MediaState? = null
      var _mediaType: MediaType? = null
      var _contentExperience: ContentExperience? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each enum key uses its own type adapter wrapped in nullable(), so a JSON null gives
          // null without calling that adapter.
          0 -> _state = MediaState_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _mediaType = MediaType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _contentExperience = ContentExperience_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StreamSearchQuery.MediaState(
        state = _state,
        mediaType = _mediaType,
        contentExperience = _contentExperience
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSearchQuery.MediaState) {
      // The key order written here matches RESPONSE_NAMES: state, then mediaType, then
      // contentExperience.
      writer.name("state")
      MediaState_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.state)

      writer.name("mediaType")
      MediaType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.mediaType)

      writer.name("contentExperience")
      ContentExperience_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.contentExperience)
    }
  }

  /**
   * Reads one milestone entry: a type, two time values, a title and a nested keyword list.
   */
  object Milestone : Adapter<StreamSearchQuery.Milestone> {
    val RESPONSE_NAMES: kotlin.collections.List<kotlin.String> = listOf(
      "milestoneType",
      "relativeTime",
      "absoluteTime",
      "title",
      "keywords"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSearchQuery.Milestone {
      var _milestoneType: MilestoneType? = null
      var _relativeTime: kotlin.Int? = null
      // absoluteTime is kept as the raw string it was read as, and relativeTime as a nullable Int.
      // Neither is converted or checked against the other here.
      var _absoluteTime: kotlin.String? = null
      var _title: kotlin.String? = null
      var _keywords: kotlin.collections.List<StreamSearchQuery.Keyword?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _milestoneType = MilestoneType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _relativeTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _absoluteTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Uses the same four-step chain as Content.fields, so both a null keywords list and null
          // entries within it are kept as null.
          4 -> _keywords = Keyword.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StreamSearchQuery.Milestone(
        milestoneType = _milestoneType,
        relativeTime = _relativeTime,
        absoluteTime = _absoluteTime,
        title = _title,
        keywords = _keywords
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSearchQuery.Milestone) {
      // Null values are written as JSON null instead of being dropped, so the output always
      // carries all five keys.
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

  /**
   * Holds the name/value pair read from each entry of Milestone.keywords. It mirrors Field but
   * produces StreamSearchQuery.Keyword instances.
   */
  object Keyword : Adapter<StreamSearchQuery.Keyword> {
    val RESPONSE_NAMES: kotlin.collections.List<kotlin.String> = listOf(
      "name",
      "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSearchQuery.Keyword {
      var _name: kotlin.String? = null
      var _value: kotlin.String? = null
      while (true) {
        // As in the other adapters, an unmatched result from selectName ends the loop, and any key
        // not yet seen leaves its local at null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StreamSearchQuery.Keyword(
        name = _name,
        value = _value
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSearchQuery.Keyword) {
      // Writes name before value, matching the order of RESPONSE_NAMES.
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
