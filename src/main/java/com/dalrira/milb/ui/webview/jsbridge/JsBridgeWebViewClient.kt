/*
 * Extends the shared web view client to decide which navigations stay inside the view and to
 * cancel loads that hit an SSL error. All constructor parameters go straight to the base class,
 * except onRequestStartActivity, which this class keeps so it can hand external intents to the
 * host.
 */
package com.dalrira.milb.ui.webview.jsbridge

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ProgressBar

import com.dalrira.milb.app.logD
import com.dalrira.milb.utility.createBrowserIntent

import mlb.atbat.viewmodel.WebURIActionHandler
import mlb.atbat.webview.MlbJavascriptWebViewClient

import timber.log.Timber

class JsBridgeWebViewClient(
    private val onRequestStartActivity: (Intent) -> Unit,
    progressBar: ProgressBar,
    uriActionHandler: WebURIActionHandler,
    newsUrlPattern: String = "",
    onVideoDeepLinkOverride: ((String) -> Unit)? = null,
    onNewsDeepLinkOverride: ((String) -> Unit)? = null,
    onAppDeepLink: ((Uri) -> Unit)? = null,
    shouldInjectJavaScript: Boolean = false,
) : MlbJavascriptWebViewClient(
    progressBar,
    uriActionHandler,
    newsUrlPattern,
    onVideoDeepLinkOverride,
    onNewsDeepLinkOverride,
    onAppDeepLink,
    shouldInjectJavaScript,
) {

    /**
     * These hosts and their subdomains load inside the view.
     * The custom scheme goes to a chooser. Redirects stay in the view. Every other
     * navigation opens in an external browser.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // A host matches when it equals the domain or ends with a dot plus the domain, so
        // "a.chat.satis.fi" matches but "xchat.satis.fi" does not.
        return if (request?.url?.host?.let { it == "chat.satis.fi" || it.endsWith(".chat.satis.fi") } == true ||
            request?.url?.host?.let { it == "mlb.tickets.com" || it.endsWith(".mlb.tickets.com") } == true
        ) {
            false // These can be opened inside the WebView.
        } else {
            if (request?.url?.scheme == "milbfirstpitch") {
                Timber.logD("WEBVIEW from view", "${view?.url}")
                // The user picks the handling app from a chooser that wraps an ACTION_VIEW intent
                // for the URL, with an empty title. Returning true stops the WebView from loading
                // the URL itself.
                val intent = Intent.createChooser(Intent(Intent.ACTION_VIEW, request.url), "")
                onRequestStartActivity(intent)
                return true
            } else {
                // don't prohibit redirect
                val isRedirect = request?.isRedirect ?: return false
                if (isRedirect) {
                    return false
                }
                // request is non-null here because the elvis above returned early on null.
                val intent = createBrowserIntent(request.url.toString())
                onRequestStartActivity(intent)
                true
            }
        }
    }

    /**
     * Cancels loading whenever an SSL error occurs.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
        handler.cancel()
    }
}
