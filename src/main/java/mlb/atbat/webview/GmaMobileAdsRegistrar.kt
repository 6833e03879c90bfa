/*
 * Prepares a WebView for the Google Mobile Ads SDK by first allowing third-party cookies on it and
 * then registering it with MobileAds.
 */
package mlb.atbat.webview

import android.webkit.CookieManager
import android.webkit.WebView

import com.google.android.gms.ads.MobileAds

class GmaMobileAdsRegistrar : MobileAdsRegistrar {
    override fun registerWebView(webview: WebView) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true)
        MobileAds.registerWebView(webview)
    }
}
