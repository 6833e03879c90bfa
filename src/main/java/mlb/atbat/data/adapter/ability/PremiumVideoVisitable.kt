/*
 * Grants premium video from the first entitlement item carrying either mobile TV feature code,
 * using its entitlement code and principal; no such item gives null.
 */
package mlb.atbat.data.adapter.ability

import mlb.atbat.data.model.EntitlementListResponse
import mlb.atbat.domain.model.Ability
import mlb.atbat.domain.model.UserInfo

// TODO: combine with AudioVisitable?
class PremiumVideoVisitable : AbilityVisitable {
    override fun accept(entitlementListResponse: EntitlementListResponse, userInfo: UserInfo): Ability? =
        entitlementListResponse.contents
            .firstOrNull {
                // Either code alone is enough, unlike BasicVideoVisitable, which needs all its
                // codes on one item.
                MOBILE_TV_ACCESS in it.entitlementDefinition.featureCodes ||
                    MOBILE_TV_ACCESS_ANDROID in it.entitlementDefinition.featureCodes
            }
            ?.let {
                // features always lists both codes, even when the matched item carries only one of
                // them.
                Ability.PremiumVideo(
                    entitlement = it.entitlementCode,
                    features = listOf(MOBILE_TV_ACCESS, MOBILE_TV_ACCESS_ANDROID),
                    principalId = it.principalId,
                    userInfo = userInfo
                )
            }

    companion object {
        // TODO: Should these values come from the data layer?
        const val MOBILE_TV_ACCESS = "mobile.tvAccess"
        const val MOBILE_TV_ACCESS_ANDROID = "mobile.tvAccessAndroid"
    }
}
