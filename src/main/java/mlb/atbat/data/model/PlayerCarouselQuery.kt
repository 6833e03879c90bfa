/*
 * Defines the PlayerCarousel GraphQL query for Apollo, holding its variables: slug is required and
 * the other three default to Optional.Absent. Apollo calls serializeVariables to write those
 * variables and adapter() to parse the reply into the nested, fully nullable Data,
 * GetPlayerSelectionIndex, Player and Team classes. The id, document and name come from shared
 * constants, so all instances send the same operation text.
 */
package mlb.atbat.data.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import mlb.atbat.data.model.adapter.PlayerCarouselQuery_ResponseAdapter
import mlb.atbat.data.model.adapter.PlayerCarouselQuery_VariablesAdapter
import mlb.atbat.data.model.selections.PlayerCarouselQuerySelections
import mlb.atbat.data.model.type.ContentSource
import mlb.atbat.data.model.type.Language

/**
 * Operation Name:  PlayerCarousel
 *
 */
data class PlayerCarouselQuery(
  val slug: String,
  val language: Optional<Language?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
  val source: Optional<ContentSource?> = Optional.Absent,
) : Query<PlayerCarouselQuery.Data> {
  /**
   * Returns the fixed hash constant, the same for every variable set.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    // Delegates to the generated adapter and lets its IOException propagate.
    PlayerCarouselQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so it reads the reply as a JSON object.
   */
  override fun adapter(): Adapter<Data> = PlayerCarouselQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data", typed as the schema's Query and built from the generated
   * selection tree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = mlb.atbat.data.model.type.Query.type
  )
  .selections(PlayerCarouselQuerySelections.__root)
  .build()

  /**
   * The list and each of its entries may be null, so callers check both.
   */
  data class Data(
    val getPlayerSelectionIndex: List<GetPlayerSelectionIndex?>?,
  ) : Query.Data

  data class GetPlayerSelectionIndex(
    val player: Player?,
  )

  data class Player(
    val id: Int?,
    val lastName: String?,
    val useName: String?,
    val team: Team?,
  )

  data class Team(
    val id: Int?,
    val name: String?,
  )

  companion object {
    const val OPERATION_ID: String = "850bc3a9f539722b3efdf8c54c98ba0c1f2dcba6d93a0fdb1fb2e591a8cda7e2"

    /**
     * The ${'$'} escapes write literal dollar signs, giving the GraphQL variables $slug,
     * $language, $limit and $source.
     */
    val OPERATION_DOCUMENT: String =
        "query PlayerCarousel(${'$'}slug: String!, ${'$'}language: Language, ${'$'}limit: Int, ${'$'}source: ContentSource) { getPlayerSelectionIndex(slug: ${'$'}slug, language: ${'$'}language, limit: ${'$'}limit, source: ${'$'}source) { player { id lastName useName team { id name } } } }"

    const val OPERATION_NAME: String = "PlayerCarousel"
  }
}
