/*
 * Base WebView that applies the same settings in every constructor and leaves model loading to
 * subclasses through load. It can also show an error message as a small centered inline HTML page,
 * and it sends the Back key to page history before the host sees it.
 */
package mlb.atbat.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.webkit.WebSettings
import android.webkit.WebView
import mlb.atbat.viewmodel.AbstractWebUiModel

abstract class AtBatWebView : WebView {

    constructor(context: Context) : super(context) {
        configure()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        configure()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        configure()
    }

    /**
     * Runs from every constructor, so each subclass instance starts with JavaScript, file access,
     * DOM storage and mixed content enabled, and with remembered SSL choices cleared.
     */
    private fun configure() {
        with(settings) {
            javaScriptEnabled = true
            allowFileAccess = true
            loadWithOverviewMode = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            domStorageEnabled = true
        }

        scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY

        clearSslPreferences()
    }

    abstract fun load(model: AbstractWebUiModel?)

    fun loadError(message: String) {
        // The message is HTML-escaped before it fills the %s slot, so markup in it shows as text
        // inside the bold paragraph.
        val html = String.format(ERROR_DATA_FORMAT, TextUtils.htmlEncode(message))
        loadData(html, ERROR_MIME_TYPE, ERROR_ENCODING)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back key navigates within the webview's history when possible
        if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val ERROR_ENCODING = "utf-8"
        const val ERROR_DATA_FORMAT =
            "<div style='text-align: center; margin-top: 20px;'><p><B>%s</B></p></div>"
        const val ERROR_MIME_TYPE = "text/html"
    }
}
