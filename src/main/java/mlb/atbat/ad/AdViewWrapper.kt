package mlb.atbat.ad

import com.google.android.gms.ads.BaseAdView

/**
 * Pairs an ad id with its [BaseAdView].  adView holds on to a subclass of BaseAdView for manipulation.
 * isLoaded knows if the ad has finished loading and is ready for view.
 */
class AdViewWrapper(
    val id: Int,
    val adView: BaseAdView,
    var isLoaded: Boolean = false
) {
    /**
     * Summary for logs. It reads adUnitId from the wrapped view on every call.
     */
    fun simpleString(): String {
        return "Ad: $id UnitId: ${adView.adUnitId}"
    }
}
