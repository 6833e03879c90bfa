/*
 * Receives Google Mobile Ads lifecycle callbacks for an ad, logs each one through Timber, and
 * passes only the load and impression events on to the replaceable adLoaded and adImpression
 * lambdas.
 */
package mlb.atbat.ad

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import timber.log.Timber

class AdLoadedListener : AdListener() {

    /**
     * Defaults to a no-op, so a caller must assign it before the ad loads or the load event is
     * dropped.
     */
    var adLoaded: () -> Unit = {}
    var adImpression: () -> Unit = {}

    override fun onAdClosed() {
        Timber.d("onAdClosed")
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)

        Timber.d("onAdFailedToLoad: $adError")
    }

    override fun onAdOpened() {
        super.onAdOpened()

        Timber.d("onAdOpened")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()

        adLoaded.invoke()
        Timber.d("onAdLoaded")
    }

    override fun onAdClicked() {
        super.onAdClicked()

        Timber.d("onAdClicked")
    }

    override fun onAdImpression() {
        super.onAdImpression()

        adImpression.invoke()

        Timber.d("onAdImpression")
    }
}
