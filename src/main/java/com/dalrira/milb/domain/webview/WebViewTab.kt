/*
 * Immutable result of GetWebViewTabUseCase: display title, resolved type and URL.
 */
package com.dalrira.milb.domain.webview

data class WebViewTab(
    val title: String,
    val type: WebViewTabType,
    val url: String
)
