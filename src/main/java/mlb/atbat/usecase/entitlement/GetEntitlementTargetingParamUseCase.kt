package mlb.atbat.usecase.entitlement

import java.net.URLEncoder
import kotlin.text.Charsets

import main.java.mlb.atbat.domain.exception.AbilityCacheException

import mlb.atbat.domain.repository.EntitlementsRepository

/**
 * Pulls user entitlements and creates single targetingParam in the form of
 * entitlement=x,y,z,... or entitlement="free" if the user has no entitlements.
 */
class GetEntitlementTargetingParamUseCase(
    private val entitlementsRepository: EntitlementsRepository
) {
    private companion object {
        const val KEY = "entitlement"
        const val DELIMITER = ","
        const val DEFAULT_VALUE = "free"
    }

    suspend operator fun invoke(urlEncoded: Boolean = false): Pair<String, String> {
        var entitlements = DEFAULT_VALUE
        // Only AbilityCacheException falls back to "free"; other exceptions propagate.
        try {
            // Duplicates and blank entitlements are dropped, and an empty result keeps "free". For
            // example, "hd", "hd", "" gives "hd".
            entitlements = entitlementsRepository.getAbilities(true)
                .map { it.entitlement }
                .distinct()
                .filter { it.isNotBlank() }
                .joinToString(DELIMITER)
                .ifBlank { entitlements }
        } catch (ex: AbilityCacheException) {
            // keep the default value
        }
        if (urlEncoded) {
            // The comma delimiter is encoded too, so "hd,radio" becomes "hd%2Cradio".
            entitlements = URLEncoder.encode(entitlements, Charsets.UTF_8.name())
        }
        return KEY to entitlements
    }

}
