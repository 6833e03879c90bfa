/*
 * Yields Ability.None only when the uid is "_none_" and the entitlement list is empty; any
 * entitlement item or any other uid gives null.
 */
package mlb.atbat.data.adapter.ability

import mlb.atbat.data.model.EntitlementListResponse
import mlb.atbat.domain.model.Ability
import mlb.atbat.domain.model.UserInfo

class NoneVisitable : AbilityVisitable {
    override fun accept(entitlementListResponse: EntitlementListResponse, userInfo: UserInfo): Ability? =
        if (userInfo.uid == "_none_" && entitlementListResponse.contents.isEmpty()) {
            Ability.None(userInfo = userInfo)
        } else {
            null
        }
}
