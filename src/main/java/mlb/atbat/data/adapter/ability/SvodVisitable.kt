/*
 * Yields Ability.Svod from the first entitlement whose code exactly equals SUBSCRIBERVOD, or null
 * when no entry has that code.
 */
package mlb.atbat.data.adapter.ability

import mlb.atbat.data.model.EntitlementListResponse
import mlb.atbat.domain.model.Ability
import mlb.atbat.domain.model.UserInfo

class SvodVisitable : AbilityVisitable {
    companion object {
        const val SVOD_ENTITLEMENT_CODE = "SUBSCRIBERVOD"
    }

    override fun accept(entitlementListResponse: EntitlementListResponse, userInfo: UserInfo): Ability? {
        val entitlement = entitlementListResponse.contents.firstOrNull {
            it.entitlementCode == SVOD_ENTITLEMENT_CODE
        }

        return entitlement?.let {
            Ability.Svod(
                entitlement = SVOD_ENTITLEMENT_CODE,
                features = listOf(),
                principalId = it.principalId,
                userInfo = userInfo
            )
        }
    }
}
