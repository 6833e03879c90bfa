/*
 * Grants audio access when any entitlement item lists the mobile audio feature code, and builds
 * the Ability from the first such item.
 */
package mlb.atbat.data.adapter.ability

import mlb.atbat.data.model.EntitlementListResponse
import mlb.atbat.domain.model.Ability
import mlb.atbat.domain.model.UserInfo

class AudioVisitable : AbilityVisitable {
    /**
     * Only the first matching item in list order supplies the entitlement code and principal, so
     * later matches are ignored; no match yields null.
     */
    override fun accept(entitlementListResponse: EntitlementListResponse, userInfo: UserInfo): Ability? =
        entitlementListResponse.contents
            .firstOrNull { MOBILE_AUDIO_ACCESS in it.entitlementDefinition.featureCodes }
            ?.let { contentItem ->
                Ability.Audio(
                    entitlement = contentItem.entitlementCode,
                    features = listOf(MOBILE_AUDIO_ACCESS),
                    principalId = contentItem.principalId,
                    userInfo = userInfo
                )
            }

    companion object {
        // TODO: Should these values come from the data layer?
        const val MOBILE_AUDIO_ACCESS = "mobile.audioAccess"
    }
}
