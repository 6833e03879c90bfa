/*
 * A WebViewClient that shows a progress bar while a page loads and, when enabled, injects a
 * bundled JavaScript asset into each finished page. Navigations go through
 * shouldOverrideUrlLoading, which lets the WebView load file URIs and allowed URLs itself and
 * turns the custom-scheme deep links into callbacks. Any remaining URI goes to uriActionHandler.
 * Load errors stop the page, blank it and step back in history.
 */
package mlb.atbat.webview

import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.util.Base64
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import java.io.IOException
import java.net.URLEncoder
import java.nio.charset.Charset

import mlb.atbat.util.isURLAllowed
import mlb.atbat.viewmodel.WebURIActionHandler

import timber.log.Timber

open class MlbJavascriptWebViewClient(
    val progressBar: ProgressBar? = null,
    var uriActionHandler: WebURIActionHandler,
    val newsUrlPattern: String,
    private val onVideoDeepLinkOverride: ((String) -> Unit)? = null,
    private val onNewsDeepLinkOverride: ((String) -> Unit)? = null,
    private val onAppDeepLink: ((Uri) -> Unit)? = null,
    private val shouldInjectJavaScript: Boolean
) : WebViewClient() {

    /**
     * Receives the close deep link; if it is unset, the link is still consumed with no action
     * taken.
     */
    var listenerCallbackEvent: WebViewCallbackEventListener? = null

    /**
     * The default WebViewClient handling runs only when the view has a context; otherwise the
     * handler gets no call here.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
        val sslAlertExists = view?.context != null
        if (sslAlertExists) {
            super.onReceivedSslError(view, handler, error)
        }
    }

    private fun onReceivedSslErrorProceed(handler: SslErrorHandler, di: DialogInterface, i: Int) {
        handler.proceed()
    }

    private fun onReceivedSslErrorCancel(handler: SslErrorHandler, di: DialogInterface, i: Int) {
        handler.cancel()
    }

    /**
     * Runs for every finished page, so the script is injected again on each navigation.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        progressBar?.visibility = View.GONE
        if (shouldInjectJavaScript) {
            injectScriptFile(view)
        }
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        progressBar?.visibility = View.VISIBLE
        super.onPageStarted(view, url, favicon)
    }

    /**
     * The stop-and-blank pair runs twice, with each call in its own try so that one failure does
     * not skip the rest.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        try {
            view?.stopLoading()
        } catch (e: java.lang.Exception) {
            Timber.e(e)
        }

        try {
            view?.loadUrl("about:blank")
        } catch (e: java.lang.Exception) {
            Timber.e(e)
        }

        view?.apply {
            try {
                stopLoading()
            } catch (e: java.lang.Exception) {
                Timber.e(e)
            }
            try {
                loadUrl("about:blank")
            } catch (e: java.lang.Exception) {
                Timber.e(e)
            }
            // Steps back only when history allows, leaving the view on the blank page otherwise.
            if (canGoBack()) {
                goBack()
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {

        val parsedUri = Uri.parse(url)

        return when {
            // FILE_URI minus its colon is "file"; a null scheme never matches, and false lets the
            // WebView load the URI itself.
            parsedUri.scheme.equals(FILE_URI.removeSuffix(":"))  -> false
            isURLAllowed(parsedUri)            -> false
            // A missing article parameter passes an empty string.
            url.contains(VIDEO_DEEP_LINK) && onVideoDeepLinkOverride != null -> {
                val articleParam = Uri.parse(url).getQueryParameter(ARTICLE_QUERY_PARAM) ?: ""
                onVideoDeepLinkOverride?.invoke(articleParam)
                true
            }
            url.contains(CLOSE_DEEP_LINK) -> {
                listenerCallbackEvent?.onCloseRequested()
                true
            }
            // A news link without an article parameter triggers nothing but is still consumed.
            url.contains(NEWS_DEEP_LINK) -> {
                val articleId = Uri.parse(url).getQueryParameter(ARTICLE_QUERY_PARAM)
                articleId?.let {
                    if (onNewsDeepLinkOverride != null) {
                        onNewsDeepLinkOverride.invoke(it)
                    } else {
                        // Otherwise the URL built from the article id and newsUrlPattern is loaded
                        // in this same view.
                        view?.loadUrl(convertNewsDeeplinkToUrl(view, it, newsUrlPattern))
                    }
                }
                true
            }
            url.startsWith(MLB_DEEP_LINK) && onAppDeepLink != null -> {
                onAppDeepLink.invoke(parsedUri)
                true
            }
            else -> {
                // The handler's result decides whether the WebView still loads the URI.
                uriActionHandler.handleUri(parsedUri)
            }
        }
    }

    /**
     * Reads the asset as UTF-8 text, encodes it and appends it to the page head as a script tag
     * named mlbNativeScript.
     */
    private fun injectScriptFile(view: WebView?) {
        if (view == null) {
            return
        }
        val context = view.context ?: return

        try {
            val jsAsset = context.assets.open(MLB_JS_API_PROXY_JS)

            // The buffer is sized from available() and filled by a single read.
            val buffer = ByteArray(jsAsset.available())
            jsAsset.read(buffer)
            jsAsset.close()
            val jsString = String(buffer, Charset.forName("UTF-8"))

            @Suppress("SpellCheckingInspection")
            val encodedJS = URLEncoder.encode(jsString, "UTF-8").replace("+", "%20").toByteArray()
            // Base64 keeps quotes and line breaks out of the single-quoted literal, and NO_WRAP
            // adds no newlines of its own.
            val base64JS = Base64.encodeToString(encodedJS, Base64.NO_WRAP)

            val loadScript = "javascript:(function() {" +
                    "var parent = document.getElementsByTagName('head').item(0);" +
                    "var script = document.createElement('script');" +
                    "script.type = 'text/javascript';" +
                    // The browser Base64-decodes the string into the script
                    "script.id = 'mlbNativeScript';" +
                    "script.innerHTML = decodeURIComponent(window.atob('" + base64JS + "'));" +
                    "parent.appendChild(script)" +
                    "})()"

            // A javascript: URL runs the script in the currently loaded page without navigating
            // away.
            view.loadUrl(loadScript)
        } catch (e: IOException) {
            Timber.e(e)
        }

    }

    companion object {
        /**
         * The news and video handlers both read the article id from this query parameter.
         */
        const val ARTICLE_QUERY_PARAM = "article"
        const val VIDEO_DEEP_LINK = "mlbatbat://video"
        const val NEWS_DEEP_LINK = "mlbatbat://news"
        const val MLB_DEEP_LINK = "mlbatbat://"
        const val CLOSE_DEEP_LINK = "mlbatbat://close"
        const val MLB_JS_API_PROXY_JS = "mlbJavascriptApiProxy.js"
        /**
         * Only the scheme part, without the colon, is compared in shouldOverrideUrlLoading.
         */
        const val FILE_URI = "file:"
    }

}
