/*
 * Grants basic video when one entitlement item carries every code in features; the first such item
 * supplies the entitlement and principal.
 */
package mlb.atbat.data.adapter.ability

import mlb.atbat.data.model.EntitlementListResponse
import mlb.atbat.domain.model.Ability
import mlb.atbat.domain.model.UserInfo

class BasicVideoVisitable : AbilityVisitable {
    /**
     * containsAll needs both codes on the same item, so one item with only mobile.atBatAccess and
     * another with only mp4.basicMessage gives null.
     */
    override fun accept(entitlementListResponse: EntitlementListResponse, userInfo: UserInfo): Ability? =
        entitlementListResponse.contents
            .firstOrNull { it.entitlementDefinition.featureCodes.containsAll(features) }
            ?.let { contentItem ->
                Ability.BasicVideo(
                    entitlement = contentItem.entitlementCode,
                    features = features,
                    principalId = contentItem.principalId,
                    userInfo = userInfo
                )
            }

    companion object {
        // TODO: Should these values come from the data layer?
        val features = listOf("mobile.atBatAccess", "mp4.basicMessage")
    }
}
