/*
 * Builds the user's abilities by handing the same entitlements and user info to each visitable in
 * turn; the output keeps the visitables' order.
 */
package mlb.atbat.data.adapter

import mlb.atbat.data.adapter.ability.AbilityVisitable
import mlb.atbat.data.model.EntitlementListResponse
import mlb.atbat.domain.model.Ability
import mlb.atbat.domain.model.UserInfo

class AbilityAdapter(private val abilityVisitables: List<AbilityVisitable>) {
    fun createAbilities(
        entitlements: EntitlementListResponse,
        userInfo: UserInfo
    ): List<Ability> {
        return abilityVisitables.mapNotNull { visitable ->
            // A visitable can return null; those results are skipped
            visitable.accept(entitlements, userInfo)
        }
    }
}
