package mlb.atbat.usecase

import android.content.Context
import com.google.android.gms.ads.AdRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mlb.atbat.ad.MlbAdRequestFactory
import mlb.atbat.base.R
import mlb.atbat.domain.model.AbilityRequest

/**
 * Obtains a GAM AdRequest and the splash screen ad unit id. The unit id is built from
 * [DEFAULT_UNIT_ID_TEMPLATE] by filling in [SITE_ID_TEMPLATE], [ACCOUNT_ID_TEMPLATE] and
 * [PLATFORM_ID_TEMPLATE].
 *
 * The account part uses a free or paid unit from [R.string.admob_free_unit]
 * and [R.string.admob_paid_unit], depending on the user's premium ability.
 */
class GetSplashScreenAd(
    private val context: Context,
    private val adRequestFactory: MlbAdRequestFactory,
    private val abilities: UserAbility
) {

    /**
     * The request is built on the Default dispatcher, off the caller's thread.
     */
    suspend fun getAdRequest() = withContext(Dispatchers.Default) {
        adRequestFactory.invoke(DEFAULT_URL_TEMPLATE, AD_TIME_OUT)
    }

    suspend fun getAdUnitId() = withContext(Dispatchers.Default) {
        // When the premium ability cannot be checked this falls back to true, so the paid unit is
        // chosen.
        val reservationStatusForSplashOrNull = abilities
            .checkOrFallback(AbilityRequest.Premium(), fallback = true)
        val accountIdOrNull =
            if (reservationStatusForSplashOrNull) context.getString(R.string.admob_paid_unit)
            else context.getString(R.string.admob_free_unit)

        // For example, account "abc" yields "/SITE_ID_PLACEHOLDER/abc/splash-screen/android".
        DEFAULT_UNIT_ID_TEMPLATE
            .replace(SITE_ID_TEMPLATE, SITE_ID)
            .replace(ACCOUNT_ID_TEMPLATE, accountIdOrNull)
            .replace(PLATFORM_ID_TEMPLATE, PLATFORM)
    }

    companion object {
        const val SITE_ID = "SITE_ID_PLACEHOLDER"
        const val PLATFORM = "android"

        /**
         * The escaped dollar keeps these as literal "${...}" text that replace() can match, not
         * Kotlin string templates.
         */
        const val SITE_ID_TEMPLATE = "\${siteId}"
        const val ACCOUNT_ID_TEMPLATE = "\${account}"
        const val PLATFORM_ID_TEMPLATE = "\${platform}"

        const val DEFAULT_UNIT_ID_TEMPLATE =
            "/$SITE_ID_TEMPLATE/$ACCOUNT_ID_TEMPLATE/splash-screen/$PLATFORM_ID_TEMPLATE"
        const val DEFAULT_URL_TEMPLATE = "https://www.ballclub.example/"
        const val AD_TIME_OUT = 6_000
    }
}
