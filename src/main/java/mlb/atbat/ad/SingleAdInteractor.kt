/*
 * Places one Google Ad Manager banner into a caller-supplied view group and ties that banner's
 * resume, pause and destroy to a lifecycle owner's events. loadAdView first destroys and removes
 * any ad views already in the parent, then stops if the remote AdMob flag is off. Otherwise it
 * builds the unit id from the premium ability and the page unit, loads the request and adds the
 * view. The latest ad is kept in adWrapper, which the lifecycle callbacks act on once this
 * observer is registered.
 */
package mlb.atbat.ad

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import mlb.atbat.base.R
import mlb.atbat.config.MobileConfigKey
import mlb.atbat.domain.model.AbilityRequest
import mlb.atbat.domain.model.config.RemoteFeature
import mlb.atbat.usecase.UserAbility
import mlb.atbat.usecase.config.GetRemoteConfigUseCase
import mlb.atbat.util.getDensityIndependentWidth

//interacts with just 1 ad
open class SingleAdInteractor (private val userAbility: UserAbility,
                               protected val appContext: Context,
                               private val getRemoteConfigUseCase: GetRemoteConfigUseCase,
                               private val getAdRequest: MlbAdRequestFactory) : LifecycleObserver {

    /**
     * Computed once from the screen width in density-independent units and reused for every ad
     * this instance loads.
     */
    private val adSize: AdSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
        appContext,
        appContext.getDensityIndependentWidth().toInt()
    )

    /**
     * Null until a load passes the flag check, so the lifecycle callbacks do nothing before then.
     */
    private var adWrapper: AdViewWrapper? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        adWrapper?.adView?.resume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        adWrapper?.adView?.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        this.adWrapper?.adView?.destroy()
    }

    internal suspend fun loadAdView(
        parentView: ViewGroup,
        contentUrl: String,
        pageUnitId: String,
        adImpression: (String, String) -> (Unit)
    ) {

        //we need clear out any old left over ads in this parent view
        if (parentView.childCount > 0) {
            // Ad views are destroyed before removal so their ad resources are released rather than
            // only detached.
            parentView.children.forEach { child ->
                if (child is AdManagerAdView) {
                    child.destroy()
                }
            }
            parentView.removeAllViews()
        }

        val remoteConfigRepository = this.getRemoteConfigUseCase.remoteConfigRepository
        val feature: RemoteFeature = MobileConfigKey.GOOGLE_ADMOB_ENABLED
        val isFeatureEnabled = remoteConfigRepository.getBoolean(feature)
        val isPremium = userAbility.checkOrFallback(AbilityRequest.Premium(), true)
        // With the flag off, the parent is left empty and no ad view is created.
        if (!isFeatureEnabled) return

        val adRequest = this.getAdRequest(contentUrl)
        val unitId = buildUnitId(isPremium, pageUnitId)
        val adView = AdManagerAdView(appContext)

        adView.adSize = adSize
        adView.adUnitId = unitId
        adView.adListener = AdLoadedListener().apply {
            //reports the unit id and ad size on impression
            this.adImpression = fun() {
                // The size string falls back to empty when adSize is null.
                adImpression(unitId, adView.adSize?.toString() ?: "")
            }
        }

        adView.loadAd(adRequest)

        this.adWrapper = AdViewWrapper(1, adView).also {
            parentView.addView(it.adView)
        }
    }

    private fun buildUnitId(isPremium: Boolean, pageUnitId: String): String {
        //build the ad unit id from the paid/free unit and the page unit
        val resources = this.appContext.resources
        val paidFree: String = if (isPremium) {
            resources.getString(R.string.admob_paid_unit)
        } else {
            resources.getString(R.string.admob_free_unit)
        }
        // The app unit string resource takes paidFree and pageUnitId as its two format arguments.
        return resources.getString(R.string.admob_app_unit, paidFree, pageUnitId)
    }
}
