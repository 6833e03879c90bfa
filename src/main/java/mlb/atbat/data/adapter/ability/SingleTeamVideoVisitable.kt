/*
 * Finds the first entitlement that both carries the single-team prefix and lists the single-team
 * feature code, and wraps it as Ability.SingleTeamVideo; the result is null when none qualifies.
 */
package mlb.atbat.data.adapter.ability

import mlb.atbat.data.model.EntitlementListResponse
import mlb.atbat.domain.model.Ability
import mlb.atbat.domain.model.UserInfo

class SingleTeamVideoVisitable : AbilityVisitable {
    companion object {
        const val SINGLE_TEAM_FEATURE = "cp.singleTeamEntitled"
        const val SINGLE_TEAM_PREFIX = "MLBTV_STP_"
    }

    override fun accept(entitlementListResponse: EntitlementListResponse, userInfo: UserInfo): Ability? {
        val singleTeamVideoEntitlement = entitlementListResponse.contents.firstOrNull {
            // Both tests must pass, so an MLBTV_STP_ entry without the feature code is skipped
            // here even though PremiumVisitable accepts it.
            it.entitlementCode.startsWith(SINGLE_TEAM_PREFIX) &&
                it.entitlementDefinition.featureCodes.contains(SINGLE_TEAM_FEATURE)
        }

        return singleTeamVideoEntitlement?.let {
            Ability.SingleTeamVideo(
                entitlement = it.entitlementCode,
                features = listOf(SINGLE_TEAM_FEATURE),
                principalId = it.principalId,
                userInfo = userInfo
            )
        }
    }
}
