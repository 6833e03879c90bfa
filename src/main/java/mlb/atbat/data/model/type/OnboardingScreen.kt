/*
 * Holds the schema descriptor for the GraphQL object type OnboardingScreen.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.ObjectType

class OnboardingScreen {
  companion object {
    val type: ObjectType = ObjectType.Builder("OnboardingScreen").build()
  }
}
