/*
 * WebViewClient that shows the optional progress bar while a page loads and hides it when the page
 * finishes. URLs rejected by isURLAllowed are passed to the WebURIActionHandler instead of being
 * loaded.
 */
package mlb.atbat.view

import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import mlb.atbat.base.R
import mlb.atbat.util.isURLAllowed
import mlb.atbat.viewmodel.WebURIActionHandler
import timber.log.Timber

class ProgressWebViewClient(
    private val progressBar: ProgressBar? = null,
    private val webURIActionHandler: WebURIActionHandler
) : WebViewClient() {


    override fun onPageFinished(view: WebView?, url: String?) {
        progressBar?.visibility = View.GONE
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        progressBar?.visibility = View.VISIBLE
        super.onPageStarted(view, url, favicon)
    }

    /**
     * Returning false lets the WebView load allowed URLs itself; for other URLs, the handler's
     * result decides whether loading is cancelled.
     */
    override fun shouldOverrideUrlLoading(_view: WebView?, url: String): Boolean {
        Timber.d("WebViewFragment shouldOverrideUrlLoading url: $url")
        val uri = Uri.parse(url)
        if (!isURLAllowed(uri)) {
            return webURIActionHandler.handleUri(uri)
        }

        return false
    }

    /**
     * Masks uiMode with the night bits and returns the dark or light theme string. It returns null
     * when there is no view or resources.
     */
    fun getThemeString(view: WebView?): String? {
        return view?.resources?.let { res ->

            val themeInt = res.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)

            return@let if (themeInt == Configuration.UI_MODE_NIGHT_YES) {
                res.getString(R.string.theme_dark)
            } else {
                res.getString(R.string.theme_light)
            }
        }
    }
}
