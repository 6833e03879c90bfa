// Stand-in for the Google Mobile Ads SDK: an empty banner view. With no ad network in reach,
// every load ends in onAdFailedToLoad (code 3, no fill), posted to the main thread.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

abstract class BaseAdView(context: Context) : FrameLayout(context) {

    var adUnitId: String = ""
    var adListener: AdListener? = null
    var adSize: AdSize? = null
    private var destroyed = false

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            if (!destroyed) adListener?.onAdFailedToLoad(LoadAdError(AdView.ERROR_CODE_NO_FILL, "No ad network"))
        }
    }

    fun pause() {}

    fun resume() {}

    fun destroy() {
        destroyed = true
    }
}

open class AdView(context: Context) : BaseAdView(context) {

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
