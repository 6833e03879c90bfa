/*
 * Supports the bridge fragment. It checks URLs against a comma-separated list of allowed domains
 * from config, sends bridge analytics to the app's AnalyticManager, and reads and writes
 * remembered URLs keyed by their original through the app's UrlProvider. The config value and the
 * provider are fetched lazily on first use.
 */
package com.dalrira.milb.ui.webview.jsbridge

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticManager
import com.dalrira.milb.utility.AnalyticState

class JsBridgeWebViewViewModel(application: Application) : AndroidViewModel(application) {
    private val allowedDomains by lazy {
        ConfigValue.ALLOWED_WEB_BRIDGE_DOMAINS.string()
    }
    private val analyticState = AnalyticState()
    private val analyticManager: AnalyticManager =
        (getApplication<Application>() as MilbApplication).analyticManager
    private val urlProvider by lazy { (getApplication<Application>() as MilbApplication).urlProvider }

    fun isUrlValid(url: String): Boolean {
        return if (url.isEmpty()) {
            false
        } else {
            // A URL without a host, such as a relative path, is rejected.
            val host = Uri.parse(url).host?.lowercase() ?: return false
            val domains = allowedDomains.split(",").map { it.trimIndent().trim() }
            domains.any { isHostAllowed(host, it) }
        }
    }

    private fun isHostAllowed(host: String, domain: String): Boolean {
        val allowedHost = (Uri.parse(domain).host ?: domain)
            .lowercase()
            .trimStart('*', '.')
        // An entry of "*" or blank trims to empty and so never matches anything.
        return allowedHost.isNotEmpty() &&
            (host == allowedHost || host.endsWith(".$allowedHost"))
    }

    fun trackState(analyticsPageName: String, params: Map<String, String>) {
        // The shared analyticState keeps the last page name across calls.
        analyticState.pageName = analyticsPageName
        analyticManager.trackState(
            pageName = analyticsPageName,
            analyticsObject = analyticState,
            additionalParameters = params
        )
    }

    fun onTrackAction(analyticsPageName: String, params: Map<String, String>) {
        // Updates the shared state's page name, but the call sends a fresh AnalyticAction.
        analyticState.pageName = analyticsPageName
        analyticManager.trackAction(
            analyticsPageName,
            analyticsObject = AnalyticAction(),
            additionalParameters = params
        )
    }

    fun saveCurrentUrl(originalUrl: String, url: String) {
        urlProvider.setCurrentUrlForOriginal(originalUrl, url)
    }

    fun loadUrl(originalUrl: String): String {
        return urlProvider.getUrlForOriginal(originalUrl)
    }
}
