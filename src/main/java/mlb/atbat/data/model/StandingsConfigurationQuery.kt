/*
 * Describes a GraphQL query, for the Apollo runtime, that fetches one standings configuration,
 * optionally localized. The runtime reads the id, document and name from the companion constants.
 * It writes the locale variable through the variables adapter and decodes the response with the
 * response adapter into Data. Data nests as configuration, tabs, sections and columns, with one
 * blurb per tab. rootField pairs the generated selection tree with the schema's root Query type.
 */
package mlb.atbat.data.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import mlb.atbat.data.model.adapter.StandingsConfigurationQuery_ResponseAdapter
import mlb.atbat.data.model.adapter.StandingsConfigurationQuery_VariablesAdapter
import mlb.atbat.data.model.selections.StandingsConfigurationQuerySelections
import mlb.atbat.data.model.type.Language
import mlb.atbat.data.model.type.StandingsTabType

/**
 * Optional.Absent leaves the locale variable unsupplied, which Apollo keeps apart from
 * Optional.Present(null).
 */
data class StandingsConfigurationQuery(
    val locale: Optional<Language?> = Optional.Absent
) : Query<StandingsConfigurationQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        StandingsConfigurationQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = StandingsConfigurationQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
          "data", mlb.atbat.data.model.type.Query.type
        ).
        selections(StandingsConfigurationQuerySelections.__root).
        build()

    data class Data(
      val getStandingsConfigBySlug: GetStandingsConfigBySlug?
    ) : Query.Data

    /**
     * Only slug is non-null here; the tab list and each of its elements may be null, so callers
     * must filter them.
     */
    data class GetStandingsConfigBySlug(
      val title: String?,
      val slug: String,
      val standingsTabs: List<StandingsTab?>?
    )

    /**
     * A tab always has a type, while its year, url, sections and blurb may each be missing.
     */
    data class StandingsTab(
      val type: StandingsTabType,
      val year: Int?,
      val url: String?,
      val standingsSections: List<StandingsSection?>?,
      val blurb: Blurb?
    )

    data class StandingsSection(
      val columns: List<Column?>?
    )

    data class Column(
      val name: String?,
      val displayName: String,
      val fieldName: String?
    )

    data class Blurb(
      val description: String,
      val moreText: String?,
      val title: String?,
      val moreUrl: String?
    )

    companion object {
        /**
         * The slug is fixed to standings-config in the text, so locale is the only input, and the
         * selected fields match the data classes above.
         */
        val OPERATION_DOCUMENT: String
            get() = "query StandingsConfiguration(\$locale: Language) { getStandingsConfigBySlug(slug: \"standings-config\", locale: \$locale) { title slug standingsTabs { type year url standingsSections { columns { name displayName fieldName } } blurb { description moreText title moreUrl } } } }"

        const val OPERATION_ID: String = "135e2b4052b59b8f8b15e722ccc5f1bc080ad3ee556f88502739b850716c9844"

        const val OPERATION_NAME: String = "StandingsConfiguration"
    }
}
