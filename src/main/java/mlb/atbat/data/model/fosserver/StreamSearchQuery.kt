/*
 * Defines a GraphQL text search over content for the Apollo client, with optional paging. An
 * instance carries the variables, and the generated adapters write them to JSON and parse the
 * reply into the nested Data, ContentSearch and Content classes. The companion object supplies the
 * operation id, document text and name that the client sends with each request.
 */
package mlb.atbat.data.model.fosserver

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import mlb.atbat.data.model.fosserver.adapter.StreamSearchQuery_ResponseAdapter
import mlb.atbat.data.model.fosserver.adapter.StreamSearchQuery_VariablesAdapter
import mlb.atbat.data.model.fosserver.selections.StreamSearchQuerySelections
import mlb.atbat.data.model.fosserver.type.ContentExperience
import mlb.atbat.data.model.fosserver.type.ContentType
import mlb.atbat.data.model.fosserver.type.MediaFeedType
import mlb.atbat.data.model.fosserver.type.MediaType
import mlb.atbat.data.model.fosserver.type.MilestoneType

data class StreamSearchQuery(
  val query: String,
  val limit: Optional<Int?> = Optional.Absent,
  val skip: Optional<Int?> = Optional.Absent,
) : Query<StreamSearchQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    StreamSearchQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      StreamSearchQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root "data" field on the schema's Query type from the generated selections, which
   * must mirror the fields requested in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = mlb.atbat.data.model.fosserver.type.Query.type
  ).selections(StreamSearchQuerySelections.__root).build()

  data class Data(
    val contentSearch: ContentSearch?,
  ) : Query.Data

  data class ContentSearch(
    val total: Int?,
    val content: List<Content?>?,
  )

  /**
   * Every property is nullable, so callers must handle fields missing from the server's reply.
   */
  data class Content(
    val contentId: String?,
    val mediaId: String?,
    val contentType: ContentType?,
    val contentRestrictions: List<String?>?,
    val sportId: Int?,
    val feedType: MediaFeedType?,
    val callSign: String?,
    val mediaState: MediaState?,
    val fields: List<Field?>?,
    val milestones: List<Milestone?>?,
  )

  /**
   * The state property is fully qualified because this nested MediaState class would otherwise
   * shadow the schema enum of the same name.
   */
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
     * Identifies this exact document text, so any edit to OPERATION_DOCUMENT needs a matching id.
     */
    const val OPERATION_ID: String =
        "955354c094b3df8a0dfb11fff1461cae1134cfffe40b5ede8fa2ff73679e7998"

    /**
     * The dollar signs are escaped so Kotlin keeps the GraphQL variable names instead of
     * interpolating them.
     */
    val OPERATION_DOCUMENT: String
      get() = "query StreamSearch(\$query: String!, \$limit: Int = 10 , \$skip: Int = 0 ) { contentSearch(query: \$query, limit: \$limit, skip: \$skip) { total content { contentId mediaId contentType contentRestrictions sportId feedType callSign mediaState { state mediaType contentExperience } fields { name value } milestones { milestoneType relativeTime absoluteTime title keywords { name value } } } } }"

    const val OPERATION_NAME: String = "StreamSearch"
  }
}
