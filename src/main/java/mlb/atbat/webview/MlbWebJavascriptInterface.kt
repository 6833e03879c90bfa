/*
 * Bridges page JavaScript to native Android code. Each @JavascriptInterface method can be called
 * from the WebView's page, and most forward to the optional WebViewCallbackEventListener after
 * parsing any JSON argument into a string map. Native code stores app and user data with
 * loadDataModel. When the page calls initialize, that data is serialized with Gson and pushed back
 * through mlbNative.updateUser and mlbNative.updateApp, and then the page's callback script runs.
 * Script evaluation goes through one main-looper Handler, because bridge calls arrive off the UI
 * thread while WebView must be driven from it.
 */
package mlb.atbat.webview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast
import com.google.gson.Gson
import mlb.atbat.model.WebAppUIDataModel
import timber.log.Timber

/**
 * All three constructor values are nullable. A null webView or listener turns the matching calls
 * into silent no-ops through safe calls.
 */
class MlbWebJavascriptInterface(
    val webView: WebView?,
    val context: Context?,
    private val webViewCallbackEventListener: WebViewCallbackEventListener?
) {

    companion object {
        const val TAG = "mlbAndroidImp"
        const val TAG_GAMEDAY = "NATIVE"
    }

    /**
     * Source for getApp and getUser. While it is null, both return the JSON text null, so the page
     * receives updateUser(null) and updateApp(null).
     */
    var mlbApiDataModel: WebAppUIDataModel? = null

    /**
     * Set to true by loadDataModel and never reset in this class.
     */
    var dataLoaded = false

    /**
     * Main-looper Handler shared by every runOnMainThread post, so queued scripts run on the UI
     * thread in the order they were posted.
     */
    private val handler = Handler(Looper.getMainLooper())

    @Suppress("unused")
    fun loadDataModel(apiDataModel: WebAppUIDataModel) {
        // Must be called before the page invokes initialize, or the injected user and app are
        // null.
        mlbApiDataModel = apiDataModel
        dataLoaded = true
    }

    private fun injectDataModelIntoWebView() {
        runOnMainThread {
            val userScript = "mlbNative.updateUser(${getUser()})"
            webView?.evaluateJavascript(userScript) {
                Timber.d("Response from javascript call is %s", it)
            }
            val appScript = "mlbNative.updateApp(${getApp()})"
            webView?.evaluateJavascript(appScript) {
                Timber.d("Response from javascript call is %s", it)
            }
        }
    }

    /**
     * sync app and user data to the web wrapper, then run the given callback
     */
    @Suppress("unused")
    @JavascriptInterface
    fun initialize(callback: String) {
        // Injection is posted before the callback, and the Handler runs posts in order, so the
        // callback script sees the updated user and app data.
        injectDataModelIntoWebView()
        runOnMainThread {
            webView?.evaluateJavascript(callback) {
                Timber.d("Response from javascript call is %s", it)
            }
        }
    }

    fun getApp(): String {
        val gson = Gson()
        return gson.toJson(mlbApiDataModel?.app).also {
            Timber.d("Formatting app json for web-app. App as json = $it")
        }
    }

    fun getUser(): String {
        val gson = Gson()
        return gson.toJson(mlbApiDataModel?.user)
    }

    fun runOnMainThread(runnable: Runnable) {
        // Returns at once; the runnable runs later on the main thread.
        handler.post(runnable)
    }

    /**
     * show a native toast
     */
    @Suppress("unused")
    @JavascriptInterface
    fun showAlert(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * open a URL in an external app
     */
    @JavascriptInterface
    fun launchExternal(url: String) {
        webViewCallbackEventListener?.onOpenUrlInExternalBrowserRequested(url)
    }

    /**
     * request sharing a URL
     */
    @JavascriptInterface
    fun share(url: String) {
        webViewCallbackEventListener?.onShareRequested(url)
    }

    /**
     * request closing the webview
     */
    @JavascriptInterface
    fun close() {
        webViewCallbackEventListener?.onCloseRequested()
    }

    @Suppress("UNCHECKED_CAST")
    @JavascriptInterface
    fun trackAction(pageName: String, context: String) {
        var ctx = mutableMapOf<String, String>()
        try {
            // If parsing fails, ctx keeps the empty map, so the listener is still notified.
            ctx = Gson().fromJson(context, ctx.javaClass)
        } catch (e: Exception) {
            Timber.e(e)
        }
        webViewCallbackEventListener?.onTrackAction(pageName, ctx)
    }

    @Suppress("UNCHECKED_CAST")
    @JavascriptInterface
    fun trackState(pageName: String, context: String) {
        var ctx = mutableMapOf<String, String>()
        try {
            ctx = Gson().fromJson(context, ctx.javaClass)
        } catch (e: Exception) {
            Timber.e(e)
        }
        webViewCallbackEventListener?.onTrackState(pageName, ctx)
    }

    /**
     * performance trace calls
     */
    @JavascriptInterface
    fun startTrace(name: String, propertiesJson: String? = null) {
        var properties = mutableMapOf<String, String>()
        try {
            propertiesJson?.let {
                // Empty text and the literal string undefined are skipped, which leaves properties
                // empty instead of attempting a parse.
                if (it.isNotEmpty() && it != "undefined") {
                    properties = Gson().fromJson(it, properties.javaClass)
                }
            }

        } catch (e: Exception) {
            Timber.e(e)
        }
        webViewCallbackEventListener?.startTrace(name, properties)
    }

    @JavascriptInterface
    fun stopTrace(name: String) {
        webViewCallbackEventListener?.stopTrace(name)
    }

    @JavascriptInterface
    fun addTraceProperties(name: String, propertiesJson: String) {
        var properties = mutableMapOf<String, String>()
        try {
            // Unlike startTrace, there is no empty or undefined guard here; parse errors are
            // logged and an empty map is forwarded.
            properties = Gson().fromJson(propertiesJson, properties.javaClass)
        } catch (e: Exception) {
            Timber.e(e)
        }
        webViewCallbackEventListener?.addTraceProperties(name, properties)
    }

    /**
     * request the native login
     */
    @Suppress("unused")
    @JavascriptInterface
    fun login() {
        webViewCallbackEventListener?.login()
    }

    @JavascriptInterface
    fun updateNav(propertiesJson: String) {
        Timber.i("updateNav values $propertiesJson")
        var properties = mutableMapOf<String, String>()
        try {
            properties =
                if (propertiesJson.isNotEmpty() && propertiesJson != "undefined") {
                    Gson().fromJson(
                        propertiesJson,
                        properties.javaClass
                    )
                } else {
                    mutableMapOf()
                }
        } catch (e: Exception) {
            Timber.e(e)
        }
        webViewCallbackEventListener?.updateNav(properties)
    }

    @JavascriptInterface
    fun inviteToGroup(gameId: String, groupId: String) {
        webViewCallbackEventListener?.onInviteToGroup(gameId = gameId, groupId = groupId)
    }
}
