/*
 * Builds the URL that a web view loads. The Adobe Identity SDK first appends visitor info to the
 * URL. Then an analytics pair, an optional theme pair and a report-suite pair are added, with
 * every key and value read from string resources except the theme key. When sso is true, the
 * finished string goes through SingleSignOnUrlUseCase and that result is returned.
 */
package mlb.atbat.usecase

import android.content.Context
import android.net.Uri
import com.adobe.marketing.mobile.Identity
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import mlb.atbat.uicomponents.R
import mlb.atbat.usecase.identity.SingleSignOnUrlUseCase
import kotlin.coroutines.resume

class DecorateWebViewUrlUseCase(
    private val singleSignOnUrlUseCase: SingleSignOnUrlUseCase,
) {
    suspend operator fun invoke(
        urlString: String,
        appContext: Context,
        theme: String? = null,
        sso: Boolean = false,
    ): String {
        // The Adobe identity call gets 500 ms; without an answer the plain URL is used
        val urlWithAdobeIdentity = withTimeoutOrNull(500) {
            // The SDK callback resumes the coroutine; if it never fires, the suspension is
            // cancelled by the surrounding timeout.
            suspendCancellableCoroutine<String?> { continuation ->
                Identity.appendVisitorInfoForURL(
                    urlString
                ) { newUrl -> continuation.resume(newUrl)
                }
            }
        }
        // Covers both a timeout and a null URL passed back by the callback.
        val urlWithVisitorId = Uri.parse(urlWithAdobeIdentity ?: urlString)
        val urlUri = urlWithVisitorId.buildUpon()
            .appendQueryParameter(
                appContext.getString(R.string.analytics_webview_parameter),
                appContext.getString(R.string.analytics_webview_internal)
            )
            .apply {
                // A null or empty theme adds no theme pair, leaving only the analytics and rsid
                // pairs.
                if (!theme.isNullOrEmpty()) {
                    appendQueryParameter(THEME_PARAMETER, theme)
                }
            }
            .appendQueryParameter(
                appContext.getString(R.string.web_view_rsid_key),
                appContext.getString(R.string.web_view_rsid_prod)
            )
            .build()
        if (sso) return singleSignOnUrlUseCase(urlUri.toString())
        else return urlUri.toString()
    }
}
