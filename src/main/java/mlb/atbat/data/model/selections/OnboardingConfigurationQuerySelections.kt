/*
 * Describes, as Apollo compiled selections, the onboarding configuration query, which looks a
 * config up by locale and slug. __root selects the config, and the config selects slug plus two
 * lists. Each list element selects __typename and then an inline fragment whose fields are read
 * only when that typename matches. The private lists are built bottom-up, so each one exists
 * before the list that embeds it.
 */
package mlb.atbat.data.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import mlb.atbat.data.model.type.GraphQLString
import mlb.atbat.data.model.type.OnboardingConfig
import mlb.atbat.data.model.type.OnboardingScreen
import mlb.atbat.data.model.type.PlayerCarousel

object OnboardingConfigurationQuerySelections {
  private val __onOnboardingScreen: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
  )

  /**
   * The non-null __typename is selected beside the fragment so the runtime can test each screen's
   * concrete type against possibleTypes; only an OnboardingScreen contributes its id.
   */
  private val __screens: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "OnboardingScreen",
      possibleTypes = listOf("OnboardingScreen")
    ).selections(__onOnboardingScreen)
    .build(),
  )

  private val __onPlayerCarousel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "moduleId",
      type = GraphQLString.type
    ).build(),
  )

  /**
   * This follows the same pattern as the screens: label and moduleId are read only for elements
   * whose __typename is PlayerCarousel.
   */
  private val __playerCarousels: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PlayerCarousel",
      possibleTypes = listOf("PlayerCarousel")
    ).selections(__onPlayerCarousel)
    .build(),
  )

  private val __getOnboardingConfigBySlug: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "screens",
      type = OnboardingScreen.type.list()
    ).selections(__screens)
    .build(),
    CompiledField.Builder(
      name = "playerCarousels",
      type = PlayerCarousel.type.list()
    ).selections(__playerCarousels)
    .build(),
  )

  /**
   * Both arguments are bound to operation variables, so the caller's locale and slug values are
   * sent at execution time.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getOnboardingConfigBySlug",
      type = OnboardingConfig.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "locale",
        value = CompiledVariable("locale")
      ).build(),
      CompiledArgument.Builder(
        name = "slug",
        value = CompiledVariable("slug")
      ).build()
    ))
    .selections(__getOnboardingConfigBySlug)
    .build(),
  )
}
