/*
 * Holds the schema descriptor for the GraphQL object type OnboardingConfig.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.ObjectType

class OnboardingConfig {
  companion object {
    val type: ObjectType = ObjectType.Builder("OnboardingConfig").build()
  }
}
