/*
 * Turns a tab name and an optional parameter into a WebViewTab. invoke matches the name to a
 * WebViewTabType, then getUrlForTab picks a configured URL for that type. News and Highlights with
 * a parameter go through buildUrlForPath instead. The use case keeps no state of its own and reads
 * configRepository on each call.
 */
package com.dalrira.milb.domain.webview

import com.dalrira.milb.data.config.ConfigParamPlaceholder
import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigUtil
import com.dalrira.milb.data.config.ConfigValue

class GetWebViewTabUseCase(
    private val configRepository: ConfigRepository
) {
    operator fun invoke(
        tabName: String,
        urlParam: String?
    ): WebViewTab {
        // Matching ignores case, so "NEWS" and "news" both give News. Any unknown name, including
        // an empty one, falls back to Default.
        val type = WebViewTabType.entries.find { it.name.equals(tabName, ignoreCase = true) }
            ?: WebViewTabType.Default

        val url = getUrlForTab(type, urlParam)

        // The title keeps the caller's raw tabName even after a fallback, so "Foo" yields title
        // "Foo" with type Default.
        return WebViewTab(
            title = tabName,
            type = type,
            url = url
        )
    }

    private fun getUrlForTab(tab: WebViewTabType, urlParam: String? = null): String {
        // This when is returned as an expression, so it must cover every enum entry; adding a
        // WebViewTabType forces a new branch here.
        return when (tab) {
            WebViewTabType.Default -> configRepository.stringValueFor(ConfigValue.MILB_APP_BASE_URL)
            WebViewTabType.News -> {
                // A null urlParam takes the generic news URL; any non-null value, even an empty
                // one, builds a path from the base URL.
                urlParam?.let {
                    buildUrlForPath(
                        baseUrl = configRepository.stringValueFor(ConfigValue.MILB_APP_BASE_URL),
                        urlParam = it,
                        pathSuffix = PATH_SUFFIX_FOR_NEWS
                    )
                } ?: configRepository.stringValueFor(ConfigValue.MILB_GENERIC_NEWS_URL)
            }

            WebViewTabType.Highlights -> {
                urlParam?.let {
                    buildUrlForPath(
                        baseUrl = configRepository.stringValueFor(ConfigValue.MILB_APP_BASE_URL),
                        urlParam = it,
                        pathSuffix = PATH_SUFFIX_FOR_VIDEO
                    )
                } ?: configRepository.stringValueFor(ConfigValue.MILB_GENERIC_HIGHLIGHTS_URL)
            }

            // A null urlParam is passed as an empty string under the team placeholder key, along
            // with the configured scores URL.
            WebViewTabType.Scoreboard -> ConfigUtil.replacePlaceholdersWithValues(
                mapOf(
                    ConfigParamPlaceholder.MILB_APP_TEAM_URL_PARAMETER to (urlParam ?: "")
                ),
                configRepository.stringValueFor(ConfigValue.MILB_SCORES_URL)
            )

            WebViewTabType.Standings -> ConfigUtil.replacePlaceholdersWithValues(
                mapOf(
                    ConfigParamPlaceholder.MILB_APP_TEAM_URL_PARAMETER to (urlParam ?: "")
                ),
                configRepository.stringValueFor(ConfigValue.MILB_STANDINGS_URL_PREFIX)
            )

            WebViewTabType.Stats -> configRepository.stringValueFor(ConfigValue.MILB_STATS_URL)
        }
    }

    private fun buildUrlForPath(baseUrl: String, urlParam: String, pathSuffix: String): String {
        // This is plain concatenation: base "B", param "t1" and suffix "news" give "Bt1/news", so
        // any separator after the base must already be in it.
        return baseUrl + urlParam + PATH_SEPARATOR + pathSuffix
    }

    companion object {
        private const val PATH_SEPARATOR = "/"
        private const val PATH_SUFFIX_FOR_NEWS = "news"
        private const val PATH_SUFFIX_FOR_VIDEO = "video"
    }
}
