/*
 * Describes a GraphQL query that fetches an onboarding configuration by a required slug and an
 * optional locale, together with the typed result classes. The Apollo runtime calls
 * serializeVariables to write the slug and locale, sends the text from document() or the id from
 * id(), and reads the JSON reply through adapter() into the Data tree. rootField gives Apollo the
 * selection tree, rooted at the schema Query type, so it can walk the reply fields. Each list item
 * in the result keeps its __typename plus a nested object holding the fragment fields.
 */
package mlb.atbat.data.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import mlb.atbat.data.model.adapter.OnboardingConfigurationQuery_ResponseAdapter
import mlb.atbat.data.model.adapter.OnboardingConfigurationQuery_VariablesAdapter
import mlb.atbat.data.model.selections.OnboardingConfigurationQuerySelections
import mlb.atbat.data.model.type.Language

/**
 *
 * query OnboardingConfiguration($slug: String!, $locale: Language) {
 *   getOnboardingConfigBySlug(slug: $slug, locale: $locale) {
 *     slug
 *     screens {
 *       __typename
 *       ... on OnboardingScreen {
 *         id
 *       }
 *     }
 *     playerCarousels {
 *       __typename
 *       ... on PlayerCarousel {
 *         label
 *         moduleId
 *       }
 *     }
 *   }
 * }
 */
data class OnboardingConfigurationQuery(
  val slug: String,
  val locale: Optional<Language?> = Optional.Absent
) : Query<OnboardingConfigurationQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The generated variables adapter writes this instance's slug and locale. Because locale is an
   * Apollo Optional, leaving it as Absent is kept apart from passing an explicit null.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    OnboardingConfigurationQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated object adapter so it parses the reply's JSON object into Data.
   */
  override fun adapter(): Adapter<Data> =
      OnboardingConfigurationQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = mlb.atbat.data.model.type.Query.type
      )
    .selections(OnboardingConfigurationQuerySelections.__root)
    .build()

  /**
   * The single field is nullable, so a null reply leaves the whole configuration null rather than
   * failing the parse.
   */
  data class Data(
    val getOnboardingConfigBySlug: GetOnboardingConfigBySlug?
  ) : Query.Data

  data class GetOnboardingConfigBySlug(
    val slug: String?,
    val screens: List<Screen?>?,
    val playerCarousels: List<PlayerCarousel?>?
  )

  /**
   * onOnboardingScreen is non-null, so every screen item is modelled as carrying the
   * OnboardingScreen fragment fields.
   */
  data class Screen(
    val __typename: String,
    val onOnboardingScreen: OnOnboardingScreen
  )

  data class OnOnboardingScreen(
    val id: String?
  )

  data class PlayerCarousel(
    val __typename: String,
    val onPlayerCarousel: OnPlayerCarousel
  )

  data class OnPlayerCarousel(
    val label: String?,
    val moduleId: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "0ce435d4426d8067002de09100af6252779adb8eadf3dd0514f2cd55673c7135"

    /**
     * The raw string cannot use backslash escapes, so ${'$'} yields the literal dollar signs of
     * the GraphQL variables. The text matches the query in the class comment.
     */
    val OPERATION_DOCUMENT: String
      get() =
          """query OnboardingConfiguration(${'$'}slug: String!, ${'$'}locale: Language) { getOnboardingConfigBySlug(slug: ${'$'}slug, locale: ${'$'}locale) { slug screens { __typename ... on OnboardingScreen { id } } playerCarousels { __typename ... on PlayerCarousel { label moduleId } } } }"""

    const val OPERATION_NAME: String = "OnboardingConfiguration"
  }
}
