/*
 * A WebView that exposes a JavaScript bridge to its pages and passes their requests back to the
 * host through lambdas. Call setup first: it gives the page user and app data, registers the
 * bridge listener, and turns on JavaScript, storage and cookies. After that, loadUrlWithCookie
 * installs the navigation client and loads the page once the given cookie is stored. Closing,
 * starting activities and analytics tracking are left to the caller's handlers.
 */
package com.dalrira.milb.ui.webview.jsbridge

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.widget.ProgressBar

import com.google.android.gms.ads.MobileAds
import com.dalrira.milb.BuildConfig
import com.dalrira.milb.R
import com.dalrira.milb.app.logD
import com.dalrira.milb.utility.createBrowserIntent
import com.dalrira.milb.utility.parseEntitlements

import mlb.atbat.model.WebAppModel
import mlb.atbat.model.WebAppUIDataModel
import mlb.atbat.model.WebUserModel
import mlb.atbat.viewmodel.WebURIActionHandler
import mlb.atbat.webview.MlbJavascriptWebView
import mlb.atbat.webview.WebViewCallbackEventListener

import timber.log.Timber

class JsBridgeWebView : MlbJavascriptWebView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle,
    )

    fun setup(
        isUserAuthenticated: Boolean,
        oktaUid: String,
        entitlementsValue: String,
        doNotSell: Boolean,
        onClose: () -> Unit,
        onRequestStartActivity: (Intent) -> Unit,
        onTrackState: (String, Map<String, String>) -> Unit,
        onTrackAction: (String, Map<String, String>) -> Unit,
    ) {
        // The privacy value sent to the page depends only on the doNotSell flag.
        val doNotSellValue = if (doNotSell) {
            "1YYY"
        } else {
            "1YNY"
        }
        // Premium status, playback preferences and followed teams and players are fixed defaults.
        // Only the id, login state, privacy value and parsed entitlements come from the caller.
        val userModel = WebUserModel(
            oktaId = oktaUid,
            isPremium = false,
            isUserLoggedIn = isUserAuthenticated,
            privacyUs = doNotSellValue,
            autoPlay = false,
            mute = false,
            captions = false,
            favoriteTeam = null,
            followedTeams = null,
            followedPlayers = null,
            entitlements = parseEntitlements(entitlementsValue),
        )

        val modeLight = "light"
        // The app name, OS name and JS API version come from string resources, and the display
        // mode is always light.
        val webAppModel = WebAppModel(
            version = "25.1.0",
            name = context.getString(R.string.app_name),
            displayMode = modeLight,
            os = context.getString(R.string.js_os_name),
            jsAPIVersion = context.getString(R.string.js_api_version),
        )

        // Hands the combined user and app data to the bridge base class.
        setJavaScriptInterfaceViewModel(
            WebAppUIDataModel(
                user = userModel,
                app = webAppModel,
            )
        )

        // Each callback logs and then forwards to the matching lambda, except share requests,
        // which are only logged. The two tracking callbacks also run the listener's default
        // handling before forwarding.
        val viewCallbackEventListener = object : WebViewCallbackEventListener {
            override fun onCloseRequested() {
                Timber.logD(TAG, "Method called: onCloseRequested")
                onClose()
            }

            override fun onShareRequested(url: String) {
                Timber.logD(TAG, "Method called: onShareRequested")
            }

            // Requests to open a URL externally become a browser intent that the host starts.
            override fun onOpenUrlInExternalBrowserRequested(url: String) {
                Timber.logD(TAG, "Method called: onOpenUrlInExternalBrowserRequested")
                val intent = createBrowserIntent(url)
                onRequestStartActivity(intent)
            }

            override fun onTrackState(pageName: String, contextData: Map<String, String>) {
                super.onTrackState(pageName, contextData)
                Timber.logD(TAG, "Method called: onTrackState")
                onTrackState(pageName, contextData)
            }

            override fun onTrackAction(pageName: String, contextData: Map<String, String>) {
                super.onTrackAction(pageName, contextData)
                Timber.logD(TAG, "Method called: onTrackAction")
                onTrackAction(pageName, contextData)
            }
        }

        // Registers the bridge interfaces under the tag mlbAndroidImp with the listener above.
        addMlbJavascriptInterfaces(
            webViewCallbackEventListener = viewCallbackEventListener,
            tag = "mlbAndroidImp",
            fragmentContext = context,
        )

        // JavaScript, window opening, DOM storage and media playback without a user gesture are
        // enabled, and mixed content is allowed in compatibility mode.
        settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            mediaPlaybackRequiresUserGesture = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // The CookieManager is process-wide, so accepting cookies here applies to every WebView.
        // Third-party cookies are enabled only for this view.
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(this, true)

        // Registers this view with the Google Mobile Ads SDK.
        MobileAds.registerWebView(this)
    }

    fun loadUrlWithCookie(
        url: String,
        isUrlValid: Boolean,
        cookie: String,
        onRequestStartActivity: (Intent) -> Unit,
    ) {
        // Each call creates a new client that replaces any earlier one. JavaScript injection is on
        // only when isUrlValid is true, and progress goes to a ProgressBar that is never attached
        // to the layout.
        webViewClient = JsBridgeWebViewClient(
            onRequestStartActivity = {
                onRequestStartActivity(it)
            },
            progressBar = ProgressBar(context), // no view for now
            uriActionHandler = WebURIActionHandler(context),
            shouldInjectJavaScript = isUrlValid,
        )

        // On builds not using the production API, URLs containing the beta web app host also get a
        // fixed auth cookie, set before the caller's cookie.
        if (!BuildConfig.IS_USING_PROD_API && url.contains("beta.webapp.example")) {
            CookieManager.getInstance().setCookie(url, constructAuthCookieForBetaWebViews())
        }

        // loadUrl runs in setCookie's completion callback, so the page is requested only after the
        // cookie has been stored.
        CookieManager.getInstance().setCookie(url, cookie) {
            loadUrl(url)
        }
    }

    private fun constructAuthCookieForBetaWebViews(): String {
        return "auth=YmV0YS11c2VyOmIzdGFAbWlsYi5jb20="
    }

    companion object {

        private const val TAG = "JsBridge"

        private const val MODE_DARK = "dark"
        private const val MODE_LIGHT = "light"
    }
}
