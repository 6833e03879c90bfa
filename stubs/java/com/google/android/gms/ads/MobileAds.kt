// Stand-in for the Google Mobile Ads SDK (no served version carries these classes): no ad network
// is reached. initialize reports completion at once; a web view registration only records nothing.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebView

object MobileAds {

    fun interface OnInitializationCompleteListener {
        fun onInitializationComplete(status: Any?)
    }

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete(null) }
    }

    @JvmStatic
    fun registerWebView(webView: WebView) {
    }
}
