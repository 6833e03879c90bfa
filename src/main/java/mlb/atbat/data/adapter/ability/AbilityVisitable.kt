/*
 * Maps an entitlement list and user to one Ability, or null if the rule doesn't apply.
 */
package mlb.atbat.data.adapter.ability

import mlb.atbat.data.model.EntitlementListResponse
import mlb.atbat.domain.model.Ability
import mlb.atbat.domain.model.UserInfo

interface AbilityVisitable {
    fun accept(entitlementListResponse: EntitlementListResponse, userInfo: UserInfo): Ability?
}
