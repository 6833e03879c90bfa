/*
 * Intercepts WebView navigations: a request to the listed host is handed to another app through an
 * ACTION_VIEW intent, while a URL that matches no branch falls through to the default
 * WebViewClient handling.
 */
package mlb.atbat.helper

import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class AtBatWebViewClient(val context: Context) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

        // A null request or a request without a URL goes straight to the default handling.
        val url = request?.url ?: return super.shouldOverrideUrlLoading(view, request)

        when (url.toString()) {
            "atbat://close" -> {
                TODO("Close the view")
            }
        }

        when (url.scheme) {
            "mailto" -> {
                TODO("Handle mailto link")
            }
        }

        if (url.lastPathSegment?.endsWith("m3u8") == true) {
            TODO("Get this")
        }

        when (url.host) {
            "dalrira.com" -> {
                val intent = Intent(Intent.ACTION_VIEW, url)
                context.startActivity(intent)
                // Returning true stops the WebView from loading the URL itself once the intent has
                // been started.
                return true
            }
        }


        return super.shouldOverrideUrlLoading(view, request)
    }

}
