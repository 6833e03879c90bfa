/*
 * Contract for handing a WebView to an implementation that registers it for mobile ads.
 */
package mlb.atbat.webview

import android.webkit.WebView

interface MobileAdsRegistrar {
    fun registerWebView(webView: WebView)
}
