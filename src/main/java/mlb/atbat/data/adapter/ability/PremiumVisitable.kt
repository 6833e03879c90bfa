/*
 * Turns an entitlement list into a premium ability. The first entry whose code starts with the
 * single-team prefix, or is one of a fixed set of codes, yields Ability.Premium carrying that
 * code, its principal id and the given user info. When no entry matches, the result is null.
 */
package mlb.atbat.data.adapter.ability

import mlb.atbat.data.model.EntitlementListResponse
import mlb.atbat.domain.model.Ability
import mlb.atbat.domain.model.UserInfo

class PremiumVisitable : AbilityVisitable {
    companion object {

        const val SINGLE_TEAM_PREFIX = "MLBTV_STP_"

        /**
         * The codes are matched exactly, so a code that differs only in case or suffix is not
         * accepted.
         */
        val potentialEntitlements = setOf(
            "MLBALL",
            "MLBVIDEOAR",
            "MLBAUDIO",
            "IPHONEATBAT",
            "ANDROIDATBAT",
            "MLBVIDEOPOSTSEA",
            "EXECMLB",
            "MLBVIDEOADOBEPASS",
            "MLBTVMLBNADOBEPASS",
            "SUBSCRIBERVOD"
        )
    }

    override fun accept(entitlementListResponse: EntitlementListResponse, userInfo: UserInfo): Ability? {
        // Entry order decides the winner when several match. A code such as MLBTV_STP_X passes on
        // its prefix alone, with no feature check.
        val entitlement = entitlementListResponse.contents.firstOrNull {
            it.entitlementCode.startsWith(SINGLE_TEAM_PREFIX) || potentialEntitlements.contains(it.entitlementCode)
        }
        return entitlement?.let {
            Ability.Premium(
                entitlement = it.entitlementCode,
                principalId = it.principalId,
                userInfo = userInfo
            )
        }
    }
}
