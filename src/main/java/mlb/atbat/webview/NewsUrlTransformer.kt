package mlb.atbat.webview

import android.content.res.Configuration
import android.net.Uri
import android.webkit.WebView
import mlb.atbat.uicomponents.R
import timber.log.Timber

/**
 * Converts a topic id coming from an mlb deeplink into an http url built from the given news url
 * pattern, adding the current theme as a query parameter when it is known.
 */
fun convertNewsDeeplinkToUrl(view: WebView?, deeplink: String, newsUrlPattern: String, team: String? = null): String {
    return (if (team != null) {
        String.format(newsUrlPattern, team, deeplink) ?: String.format(newsUrlPattern, deeplink)
    } else {
        String.format(newsUrlPattern, deeplink)
    }).also { Timber.d("converting news deeplink to http url: $deeplink -> $it") }
        .let { url ->
            getThemeString(view)?.let {
                Uri.parse(url).buildUpon()
                    .appendQueryParameter("theme", it)
                    .build().toString()
            } ?: url
        }
}

fun getThemeString(view: WebView?): String? {
    return view?.resources?.let {
        when (it.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> it.getString(R.string.js_theme_dark)
            else -> it.getString(R.string.js_theme_light)
        }
    }
}
