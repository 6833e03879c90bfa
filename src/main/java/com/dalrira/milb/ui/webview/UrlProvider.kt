/*
 * Declares a lookup from an original URL to the URL last recorded for it, plus a helper that
 * removes the adobe_mc query parameter from a URL string. The helper clears the whole query and
 * then adds back every other parameter name.
 */
package com.dalrira.milb.ui.webview

import android.net.Uri

interface UrlProvider {

    fun getUrlForOriginal(originalUrl: String): String

    fun setCurrentUrlForOriginal(originalUrl: String, currentUrl: String)

    companion object {

        private const val ADOBE_MC_QUERY_KEY = "adobe_mc"

        fun removeAdobeMcQueryParamFromUrl(uriString: String): String {
            val urlWithoutAdobeMcQueryParam = Uri.parse(uriString)
            val queryParamNames = urlWithoutAdobeMcQueryParam.queryParameterNames
            val uriWithoutQueryParams = urlWithoutAdobeMcQueryParam.buildUpon().clearQuery()

            // Each name is added back once with its first value only, so "?a=1&a=2&adobe_mc=x"
            // becomes "?a=1".
            for (paramName in queryParamNames) {
                if (paramName != ADOBE_MC_QUERY_KEY) {
                    uriWithoutQueryParams.appendQueryParameter(paramName, urlWithoutAdobeMcQueryParam.getQueryParameter(paramName))
                }
            }

            return uriWithoutQueryParams
                .build()
                .toString()
        }
    }
}
