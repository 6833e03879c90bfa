/*
 * Tab kinds matched case-insensitively by name, with Default as the fallback.
 */
package com.dalrira.milb.domain.webview

enum class WebViewTabType {
    Default,
    News,
    Highlights,
    Scoreboard,
    Standings,
    Stats
}
