/*
 * Keeps a pool of inline adaptive banner views in step with a list of content, and splices them
 * into that list either every N items or at given positions. Each protected call reads the remote
 * ad switch and clears the pool when ads are off or the content url has changed. It then grows or
 * shrinks the pool to the needed count, loads only views not yet loaded, remembers the url, and
 * returns a new list with the wrappers inserted. The pool is shared state that lifecycle events
 * also drive: resume and pause go to every view, and destroy tears the pool down.
 */
package mlb.atbat.ad

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import mlb.atbat.base.R
import mlb.atbat.config.MobileConfigKey
import mlb.atbat.domain.model.AbilityRequest
import mlb.atbat.usecase.UserAbility
import mlb.atbat.usecase.config.GetRemoteConfigUseCase
import mlb.atbat.util.getDensityIndependentWidth
import timber.log.Timber

/**
 * Creates, inserts, and owns the lifecycle of [AdViewWrapper]s in a list
 */
open class ListAdInteractor(
    private val userAbility: UserAbility,
    private val appContext: Context,
    private val getRemoteConfigUseCase: GetRemoteConfigUseCase,
    private val getAdRequest: MlbAdRequestFactory
) : LifecycleObserver {
    /**
     * Pool of wrappers in insertion order; a wrapper's position here matches the requestCode it
     * was given, and injection hands them out in this order.
     */
    private val adList = mutableListOf<AdViewWrapper>()
    /**
     * Computed once at construction from the screen width in density-independent units, so every
     * view created later shares this size.
     */
    private val adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
        appContext,
        appContext.getDensityIndependentWidth().toInt()
    )
    /**
     * Url of the last list the ads were built for; a different url on the next call discards the
     * whole pool instead of reusing it.
     */
    private var existingContentUrl = ""

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        adList.forEach {
            it.adView.resume()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        adList.forEach {
            it.adView.pause()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        clearAds()
    }

    /**
     * Inserts ads at a specific frequency.
     */
    protected suspend fun addBannersToList(
        contentList: List<Any>,
        contentUrl: String,
        pageUnitId: String,
        itemsPerAd: Int,
        adImpression: (adUnitId: String, adSize: String) -> Unit
    ): List<Any> {
        val isAdsEnabled = getRemoteConfigUseCase
            .get<Boolean>(MobileConfigKey.GOOGLE_ADMOB_ENABLED)
        val isPremium = userAbility.checkOrFallback(AbilityRequest.Premium(), fallback = true)
        // With the remote switch off, any existing views are destroyed and the content comes back
        // unchanged.
        if (!isAdsEnabled) {
            clearAds()
            return contentList
        }
        // A new url means the pooled views were loaded for other content, so they are destroyed
        // and rebuilt.
        if (isNewRequest(contentUrl)) {
            clearAds()
        }
        // Calculate how many ads we should have, and create / remove ads accordingly.
        val neededAdCount = contentList.size / itemsPerAd
        when {
            adList.size < neededAdCount -> {
                createAds(isPremium, pageUnitId, neededAdCount)
                // loadAds also requests again any pooled view whose load has not completed yet.
                loadAds(contentUrl, adImpression)
            }
            adList.size > neededAdCount -> {
                val toRemoveCount = adList.size - neededAdCount
                for (i in 0 until toRemoveCount) {
                    // Trims from the end, so the ads kept are the earliest ones, which fill the
                    // earliest slots.
                    val adToRemove = adList.last()
                    removeAd(adToRemove)
                }
            }
        }
        // Stored only after the pool is adjusted, so a repeat call with the same url keeps loaded
        // views and only tops up.
        existingContentUrl = contentUrl
        return injectAdViewWrappers(contentList, adList, itemsPerAd)
    }

    /**
     * Inserts ads to create a specific ad index pattern.
     */
    protected suspend fun addBannersToList(
        contentList: List<Any>,
        contentUrl: String,
        pageUnitId: String,
        adIndexList: List<Int>,
        adImpression: (adUnitId: String, adSize: String) -> Unit
    ): List<Any> {
        val isAdsEnabled = getRemoteConfigUseCase
            .get<Boolean>(MobileConfigKey.GOOGLE_ADMOB_ENABLED)
        val isPremium = userAbility.checkOrFallback(AbilityRequest.Premium(), fallback = true)
        if (!isAdsEnabled) {
            clearAds()
            return contentList
        }
        if (isNewRequest(contentUrl)) {
            clearAds()
        }
        // Calculate how many ads we should have, and create / remove ads accordingly.
        val neededAdCount = adIndexList.size
        when {
            adList.size < neededAdCount -> {
                createAds(isPremium, pageUnitId, neededAdCount)
                loadAds(contentUrl, adImpression)
            }
            adList.size > neededAdCount -> {
                val toRemoveCount = adList.size - neededAdCount
                for (i in 0 until toRemoveCount) {
                    val adToRemove = adList.last()
                    removeAd(adToRemove)
                }
            }
        }
        existingContentUrl = contentUrl
        return injectAdViewWrappers(contentList, adList, adIndexList)
    }

    private fun createAds(
        isPremium: Boolean,
        adUnitId: String,
        count: Int
    ) {
        val unitId = buildUnitId(isPremium, adUnitId)
        // Numbering continues from the current pool size, so each requestCode equals the wrapper's
        // position in adList.
        for (requestCode in adList.size until count) {
            val adView = AdManagerAdView(appContext)
            with(adView) {
                this.adSize = this@ListAdInteractor.adSize
                this.adUnitId = unitId
            }
            adList.add(AdViewWrapper(requestCode, adView))
        }
    }

    private suspend fun loadAds(
        contentUrl: String,
        adImpression: (adUnitId: String, adSize: String) -> Unit
    ) {
        // One request built from contentUrl is shared by every view loaded in this pass.
        val request = getAdRequest(contentUrl)
        adList.forEach { adView ->
            if (!adView.isLoaded) {
                adView.adView.loadAd(request)
                val adListener = AdLoadedListener()
                adListener.adLoaded = {
                    adView.isLoaded = true
                }
                // Forwards each impression with the view's unit id and its size text, which is
                // empty if the view has no size.
                adListener.adImpression = {
                    val adUnitId = adView.adView.adUnitId
                    val adSize = adView.adView.adSize?.toString().orEmpty()
                    adImpression.invoke(adUnitId, adSize)
                }
                adView.adView.adListener = adListener
            }
        }
    }

    private fun injectAdViewWrappers(
        contentList: List<Any>,
        placeholders: MutableList<AdViewWrapper>,
        every: Int
    ): List<Any> {
        // Fewer items than one block get no ad; exactly one block gets the first ad appended at
        // the end.
        if (contentList.size < every) {
            return contentList
        } else if (contentList.size == every && placeholders.size >= 1) {
            // Only inject the first ad
            return contentList + placeholders.first()
        }
        val adIterator = placeholders.listIterator()
        return contentList.toMutableList()
            .apply {
                // The step is every + 1 because each insertion shifts later items by one, and the
                // bound is the original size: 8 items with every 3 put ads at 3 and 7, giving c0
                // c1 c2 A c3 c4 c5 A c6 c7.
                for (adIndex in every until contentList.size step every + 1) {
                    if (adIterator.hasNext()) {
                        val ad = adIterator.next()
                        add(adIndex, ad)
                    } else {
                        break
                    }
                }
            }
            .toList()
    }

    private fun injectAdViewWrappers(
        contentList: List<Any>,
        placeholders: List<AdViewWrapper>,
        adIndexList: List<Int>
    ): List<Any> {
        if (adIndexList.isEmpty()) {
            return contentList
        } else if (contentList.size < adIndexList.first()) {
            return contentList + placeholders.first()
        }
        Timber.d("Injecting ${placeholders.size} ads at indicies: $adIndexList")
        return contentList.toMutableList()
            .apply {
                // Indices are positions in the growing list: 5 items with [2, 5, 9] insert at 2
                // and then 5, then 9 is past the end of the 7-item list, so that ad is appended
                // and the loop stops.
                for (ad in placeholders.indices) {
                    if (ad < adIndexList.size) {
                        val index = adIndexList[ad]
                        val adView = placeholders[ad]
                        if (index < size) {
                            add(index, adView)
                        } else {
                            add(adView)
                            break
                        }
                    }
                }
            }
            .toList()
    }

    /**
     * Fills the admob_app_unit format resource with the paid or free segment and the page unit id.
     */
    private fun buildUnitId(isPremium: Boolean, pageUnitId: String): String {
        with(appContext.resources) {
            val premiumStatus = if (isPremium) {
                getString(R.string.admob_paid_unit)
            } else {
                getString(R.string.admob_free_unit)
            }
            return getString(
                R.string.admob_app_unit,
                premiumStatus,
                pageUnitId
            )
        }
    }

    /**
     * Destroys every view before dropping it, and resets the stored url so that the url and the
     * pool stay in step.
     */
    private fun clearAds() {
        adList.forEach {
            it.adView.destroy()
        }
        adList.clear()
        existingContentUrl = ""
    }

    /**
     * Destroys the view before removing it, so the dropped wrapper leaves no live ad behind.
     */
    private fun removeAd(ad: AdViewWrapper) {
        ad.adView.destroy()
        adList.remove(ad)
    }

    private fun isNewRequest(contentUrl: String) = existingContentUrl != contentUrl
}
