/*
 * A WebView that applies the same JavaScript, DOM storage and viewport settings in each
 * constructor, exposes a MlbWebJavascriptInterface to page script and registers itself with the
 * ads SDK before its first load. A data model given through setJavaScriptInterfaceViewModel before
 * addMlbJavascriptInterfaces runs is kept and handed to the interface once it is created. After
 * that, models go straight to the interface. Both load and loadUrl pass through the ads check, so
 * callers may use either.
 */
package mlb.atbat.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import mlb.atbat.model.WebAppUIDataModel
import mlb.atbat.util.runtimeException
import mlb.atbat.view.AtBatWebView
import mlb.atbat.viewmodel.AbstractWebUiModel

import timber.log.Timber

open class MlbJavascriptWebView : AtBatWebView, KoinComponent {

    /**
     * Data model kept until a JavaScript interface is added; it is then loaded into that interface.
     * @see addMlbJavascriptInterfaces
     * @see setJavaScriptInterfaceViewModel
     */
    var mlbApiDataModel: WebAppUIDataModel? = null

    /**
     * Set after the registrar runs, so the view is registered at most once per instance.
     */
    var isRegisteredForAds: Boolean = false

    /**
     * Koin resolves this on first access, which in this class is the first loadUrl call.
     */
    val mobileAdsRegistrar: MobileAdsRegistrar by inject()

    /**
     * Filled by addMlbJavascriptInterfaces; while it is null, setJavaScriptInterfaceViewModel
     * stores models in mlbApiDataModel instead.
     */
    var jsInterface: MlbWebJavascriptInterface? = null

    constructor(ctx: Context) : super(ctx) {
        with(settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            loadsImagesAutomatically = true
            builtInZoomControls = true
            isScrollbarFadingEnabled = false
            scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
            javaScriptCanOpenWindowsAutomatically = true
            mediaPlaybackRequiresUserGesture = false
            allowContentAccess = true
        }
        // This is a static WebView setting, so it affects every WebView in the process, not only
        // this one.
        setWebContentsDebuggingEnabled(false)
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        with(settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            loadsImagesAutomatically = true
            builtInZoomControls = true
            isScrollbarFadingEnabled = false
            scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
            javaScriptCanOpenWindowsAutomatically = true
            mediaPlaybackRequiresUserGesture = false
            allowContentAccess = true
        }
        setWebContentsDebuggingEnabled(false)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        with(settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            loadsImagesAutomatically = true
            builtInZoomControls = true
            isScrollbarFadingEnabled = false
            scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
            javaScriptCanOpenWindowsAutomatically = true
            mediaPlaybackRequiresUserGesture = false
            allowContentAccess = true
        }
        setWebContentsDebuggingEnabled(false)
    }

    fun addMlbJavascriptInterfaces(fragmentContext: Context, webViewCallbackEventListener: WebViewCallbackEventListener?, tag: String? = null) {
        val mwji = MlbWebJavascriptInterface(this, fragmentContext, webViewCallbackEventListener)
        // The interface is always created and kept in jsInterface, but page script can reach it
        // only when tag is exactly "mlbAndroidImp", the name removeJSInterfaces removes; any other
        // tag, including the default null, leaves it unexposed.
        if (tag == "mlbAndroidImp") {
            addJavascriptInterface(mwji, tag)
        }
        jsInterface = mwji
        // Hands over a model stored before the interface existed; the stored model is not cleared
        // afterwards.
        this.mlbApiDataModel?.let {
            mwji.loadDataModel(it)
        }
    }

    /**
     * This method takes a value of [WebAppUIDataModel] which provides a dataset to the JavaScript interface
     * @param interfaceViewModel [WebAppUIDataModel] containing data information for javascript interface.
     */
    fun setJavaScriptInterfaceViewModel(interfaceViewModel: WebAppUIDataModel) {
        // Without an interface the model is stored for addMlbJavascriptInterfaces, and a later
        // call before then replaces it.
        jsInterface?.loadDataModel(interfaceViewModel) ?: run {
            mlbApiDataModel = interfaceViewModel
        }
    }

    /**
     * This method removes the JavascriptInterfaces from the [AtBatWebView]
     */
    fun removeJSInterfaces() {
        removeJavascriptInterface("mlbAndroidImp")
    }

    /**
     * Loads the url of an [AbstractWebUiModel]
     * @param abstractWebUiModel AbstractWebUiModel
     */
    override fun load(abstractWebUiModel: AbstractWebUiModel?) {
        abstractWebUiModel?.let {
            // A null model loads nothing and only logs the error.
            loadUrl(it.url)
        } ?: run { Timber.e(runtimeException(ERROR_MESSAGE)) }
    }

    override fun loadUrl(url: String) {
        // Register this view with the ads SDK lazily, once, on the first load
        if (!isRegisteredForAds) {
            mobileAdsRegistrar.registerWebView(this)
            isRegisteredForAds = true
        }
        // Registration happens before the first navigation begins.
        super.loadUrl(url)
    }

    companion object {
        private const val ERROR_MESSAGE = "Unable to load page"
    }
}
