package mlb.atbat.ad

import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import mlb.atbat.usecase.entitlement.GetEntitlementTargetingParamUseCase
import mlb.atbat.usecase.identity.PrivacyStringUseCase

/**
 * Builds an MLB-ready Ad Request that includes our privacy string and entitlement param.
 */
class MlbAdRequestFactory(
    private val getPrivacyString: PrivacyStringUseCase,
    private val getEntitlementTargetingParam: GetEntitlementTargetingParamUseCase
) {

    /**
     * Creates an [AdRequest] with the MLB privacy string and MLB taxonomies.
     */
    suspend operator fun invoke(
        contentUrl: String,
        taxonomy: List<String> = emptyList()
    ): AdRequest {
        // The privacy string is requested on every call and is not cached in this class.
        val privacyString = getPrivacyString()
        // The privacy pair goes to AdMobAdapter as network extras, separate from the custom
        // targeting.
        val mlbParameters = Bundle()
            .apply { putString(privacyString.key, privacyString.value) }
        // An AdManagerAdRequest is built, which is also an AdRequest, so it satisfies the return
        // type.
        return buildAdRequestBuilder(taxonomy)
            .addNetworkExtrasBundle(AdMobAdapter::class.java, mlbParameters)
            .setContentUrl(contentUrl)
            .build()
    }

    /**
     * Creates an [AdRequest] with the MLB privacy string, MLB taxonomies, and the [httpTimeoutMillis].
     */
    suspend operator fun invoke(
        contentUrl: String,
        httpTimeoutMillis: Int = 0,
        taxonomy: List<String> = emptyList()
    ): AdRequest {
        val privacyString = getPrivacyString()
        val mlbParameters = Bundle()
            .apply { putString(privacyString.key, privacyString.value) }
        val builder = buildAdRequestBuilder(taxonomy)
        // The timeout is passed through unchanged, including the default of 0.
        return builder
            .addNetworkExtrasBundle(AdMobAdapter::class.java, mlbParameters)
            .setContentUrl(contentUrl)
            .setHttpTimeoutMillis(httpTimeoutMillis)
            .build()
    }

    private suspend fun buildAdRequestBuilder(taxonomy: List<String>): AdManagerAdRequest.Builder {
        val entitlementParam = getEntitlementTargetingParam()
        // The entitlement pair is always added as key (first) and value (second). The taxonomy key
        // is sent only when the list has entries.
        return AdManagerAdRequest.Builder()
            .addCustomTargeting(entitlementParam.first, entitlementParam.second)
            .apply {
                // only add taxonomy if list is non-empty
                if (taxonomy.isNotEmpty()) {
                    addCustomTargeting("taxonomy", taxonomy)
                }
            }
    }
}
