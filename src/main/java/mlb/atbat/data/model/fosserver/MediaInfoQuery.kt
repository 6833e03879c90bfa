/*
 * Describes one GraphQL query for the Apollo runtime that looks up media details for a list of
 * ids. The query value holds the ids, and serializeVariables hands them to a separate variables
 * adapter. The reply is read by the response adapter into the nested Data, MediaInfo, MediaState,
 * Field, Milestone and Keyword classes. rootField pairs the generated selections with the schema's
 * Query type.
 */
package mlb.atbat.data.model.fosserver

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import mlb.atbat.data.model.fosserver.adapter.MediaInfoQuery_ResponseAdapter
import mlb.atbat.data.model.fosserver.adapter.MediaInfoQuery_VariablesAdapter
import mlb.atbat.data.model.fosserver.selections.MediaInfoQuerySelections
import mlb.atbat.data.model.fosserver.type.ContentExperience
import mlb.atbat.data.model.fosserver.type.ContentType
import mlb.atbat.data.model.fosserver.type.MediaFeedType
import mlb.atbat.data.model.fosserver.type.MediaType
import mlb.atbat.data.model.fosserver.type.MilestoneType

data class MediaInfoQuery(
  val ids: List<String>,
) : Query<MediaInfoQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this whole query to the variables adapter, so the ids list becomes the $ids variable.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    MediaInfoQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that it reads the reply as a JSON object.
   */
  override fun adapter(): Adapter<Data> = MediaInfoQuery_ResponseAdapter.Data.obj()

  /**
   * The fully qualified type here is the schema's Query type, not the Apollo Query interface this
   * class implements.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type = mlb.atbat.data.model.fosserver.type.Query.type
  )
    .selections(MediaInfoQuerySelections.__root)
    .build()

  data class Data(
    val mediaInfo: List<MediaInfo?>?,
  ) : Query.Data

  /**
   * Every property is nullable, matching the nullable fields in the query document.
   */
  data class MediaInfo(
    val contentId: String?,
    val mediaId: String?,
    val contentType: ContentType?,
    val sportId: Int?,
    val feedType: MediaFeedType?,
    val callSign: String?,
    val mediaState: MediaState?,
    val fields: List<Field?>?,
    val milestones: List<Milestone?>?,
  )

  data class MediaState(
    val state: mlb.atbat.data.model.fosserver.type.MediaState?,
    val mediaType: MediaType?,
    val contentExperience: ContentExperience?,
  )

  data class Field(
    val name: String?,
    val value: String?,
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
    val value: String?,
  )

  companion object {
    /**
     * id() returns this fixed string unchanged.
     */
    const val OPERATION_ID: String =
        "a78dd7fe3d5edecefd373221e0459d8756a03500a75cd18cf95e1d3bb1684227"

    /**
     * The $ids declaration [String]! requires a non-null list whose items may be null.
     */
    val OPERATION_DOCUMENT: String
      get() = "query MediaInfo(\$ids: [String]!) { mediaInfo(ids: \$ids) { contentId mediaId contentType sportId feedType callSign mediaState { state mediaType contentExperience } fields { name value } milestones { milestoneType relativeTime absoluteTime title keywords { name value } } } }"

    const val OPERATION_NAME: String = "MediaInfo"
  }
}
