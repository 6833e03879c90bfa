// Stand-in for the Google Mobile Ads SDK: an Ad Manager banner; the first of its sizes is its size.
package com.google.android.gms.ads.admanager

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class AdManagerAdView(context: Context) : AdView(context) {

    fun setAdSizes(vararg adSizes: AdSize) {
        adSize = adSizes.firstOrNull()
    }
}
