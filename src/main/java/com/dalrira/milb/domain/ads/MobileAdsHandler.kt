/*
 * Implements AdsHandler with Google Mobile Ads Ad Manager banners. Each show call derives an
 * inline adaptive size from the given width (or 320) and a per-placement maximum height. It then
 * builds an ad unit path from the build environment and screen, replaces the container's contents
 * with a new AdManagerAdView and starts a load. Finally it attaches a listener that shows or hides
 * the container depending on the outcome. Every request carries the current profile's do-not-sell
 * flag as a network extra.
 */
package com.dalrira.milb.domain.ads

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.dalrira.milb.BuildConfig
import com.dalrira.milb.app.logI
import com.dalrira.milb.domain.profile.ProfileProvider
import timber.log.Timber

class MobileAdsHandler(
    private val profileProvider: ProfileProvider
) : AdsHandler {
    /**
     * Walks only the container's direct children and acts on those that are AdView instances; any
     * other child is skipped. Resume and destroy follow the same rule.
     */
    override fun pauseAds(container: ViewGroup) {
        container.children.forEach {
            (it as? AdView)?.pause()
        }
    }

    override fun resumeAds(container: ViewGroup) {
        container.children.forEach {
            (it as? AdView)?.resume()
        }
    }

    override fun destroyAds(container: ViewGroup) {
        container.children.forEach {
            (it as? AdView)?.destroy()
        }
    }

    override fun showLoadingBannerAd(
        container: ViewGroup,
        width: Int?,
        onAdFinishedLoading: (Boolean) -> Unit
    ) {
        // A null width falls back to 320. The 300 maximum height is larger than the home
        // placements, which use 250 and 50.
        val adSize = AdSize.getInlineAdaptiveBannerAdSize(
            /* width = */ width ?: DEFAULT_BANNER_AD_WIDTH,
            /* maxHeight = */ 300
        )
        val adView = showAdInContainer(
            container = container,
            adSize = adSize,
            milbAdUnitId = buildAdUnitId(Screen.LOADING)
        )
        // Only this banner forwards the load result to the caller. The home banners use the
        // listener's no-op default.
        adView.setAdListener(
            container = container,
            tag = "Loading Banner",
            onAdFinishedLoading = onAdFinishedLoading
        )
    }

    override fun showHomeInlineBannerAd(
        container: ViewGroup,
        teamId: String,
        width: Int?
    ) {
        val adSize = AdSize.getInlineAdaptiveBannerAdSize(
            /* width = */ width ?: DEFAULT_BANNER_AD_WIDTH,
            /* maxHeight = */ 250
        )
        val adView = showAdInContainer(
            container = container,
            adSize = adSize,
            milbAdUnitId = buildAdUnitId(
                screen = Screen.HOME,
                teamId = teamId
            )
        )
        adView.setAdListener(
            container = container,
            tag = "Home Inline Banner"
        )
    }

    override fun showHomeAnchoredBannerAd(
        container: ViewGroup,
        teamId: String,
        width: Int?
    ) {
        val adSize = AdSize.getInlineAdaptiveBannerAdSize(
            /* width = */ width ?: DEFAULT_BANNER_AD_WIDTH,
            /* maxHeight = */ 50
        )
        val adView = showAdInContainer(
            container = container,
            adSize = adSize,
            milbAdUnitId = buildAdUnitId(
                screen = Screen.HOME,
                teamId = teamId
            )
        )
        adView.setAdListener(
            container = container,
            tag = "Home Anchored Banner"
        )
    }

    /**
     * Picks the production or QA network code from BuildConfig, then appends a screen path. For
     * example, HOME with teamId "123" gives "/<code>/app.milb/team/t123/android", while LOADING
     * ignores teamId.
     */
    private fun buildAdUnitId(screen: Screen, teamId: String = ""): String {
        val adUnitId = if (BuildConfig.IS_USING_PROD_API) AD_UNIT_PROD else AD_UNIT_QA
        return when (screen) {
            Screen.LOADING -> "/$adUnitId/app.milb/splash-screen/android"
            Screen.HOME -> "/$adUnitId/app.milb/team/t$teamId/android"
        }
    }

    /**
     * Each call creates a new view and clears the container first, so repeated show calls leave
     * exactly one ad view in it. The load starts here, before the caller attaches its listener.
     */
    private fun showAdInContainer(
        container: ViewGroup,
        adSize: AdSize,
        milbAdUnitId: String
    ) = AdManagerAdView(container.context).also { adView ->
        adView.adUnitId = milbAdUnitId
        // Offers the adaptive size plus the standard banner size as accepted sizes for the
        // request.
        adView.setAdSizes(adSize, AdSize.BANNER)
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(getAdRequest())
    }

    private fun getAdRequest(): AdRequest {
        // The privacy string is read from currentProfile each time a request is built, so a
        // changed opt-out applies to the next ad shown.
        val extras = Bundle()
        extras.putString(
            PARAM_DO_NOT_SELL,
            // US privacy (CCPA) string: "1YYY" when the user opted out of sale, "1YNY" otherwise
            if (profileProvider.currentProfile.doNotSell) {
                "1YYY"
            } else {
                "1YNY"
            }
        )
        return AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()
    }

    /**
     * Hides the container when the ad fails to load and shows it once the ad loads. In both cases
     * it then invokes the callback with false or true respectively.
     */
    private fun AdManagerAdView.setAdListener(
        container: ViewGroup,
        tag: String,
        onAdFinishedLoading: (Boolean) -> Unit = {}
    ) {
        adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Timber.logI(TAG, "Ad state - onAdFailedToLoad for $tag - ad size is: $adSize")
                container.isVisible = false
                onAdFinishedLoading.invoke(false)
            }

            override fun onAdLoaded() {
                Timber.logI(TAG, "Ad state - onAdLoaded for $tag - ad size is: $adSize")
                container.isVisible = true
                onAdFinishedLoading.invoke(true)
            }
        }
    }

    private enum class Screen {
        LOADING,
        HOME
    }

    companion object {
        private const val TAG = "MobileAdsHandler"

        /** Ad unit ids per environment **/
        private const val AD_UNIT_QA = "YOUR_AD_MANAGER_NETWORK_CODE_QA"
        private const val AD_UNIT_PROD = "YOUR_AD_MANAGER_NETWORK_CODE_PROD"

        private const val PARAM_DO_NOT_SELL = "IABUSPrivacy_String"

        /**
         * Width used for the adaptive size when the caller passes no width.
         */
        private const val DEFAULT_BANNER_AD_WIDTH = 320
    }
}
