/*
 * Maps original URLs to current URLs. A lookup strips the Adobe MC query parameter first and
 * returns the given URL when no entry matches.
 */
package com.dalrira.milb.ui.webview

class BaseUrlProvider : UrlProvider {
    private val urlMap = HashMap<String, String>()

    override fun setCurrentUrlForOriginal(originalUrl: String, currentUrl: String) {
        urlMap[originalUrl] = currentUrl
    }

    override fun getUrlForOriginal(originalUrl: String): String {
        val baseUrl = UrlProvider.removeAdobeMcQueryParamFromUrl(originalUrl)
        return urlMap[baseUrl] ?: originalUrl
    }
}
