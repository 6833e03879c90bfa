/*
 * Receives the requests that MlbWebJavascriptInterface forwards from page JavaScript. Only share,
 * external-URL and close must be implemented; the tracking, tracing, login, navigation and
 * group-invite callbacks default to doing nothing.
 */
package mlb.atbat.webview

interface WebViewCallbackEventListener {
    fun onShareRequested(url: String)
    fun onOpenUrlInExternalBrowserRequested(url: String)
    fun onCloseRequested()
    fun onTrackAction(pageName: String, contextData: Map<String, String>) {}
    fun onTrackState(pageName: String, contextData: Map<String, String>) {}
    fun startTrace(name: String, properties: Map<String, String>? = null) {}
    fun stopTrace(name: String) {}
    fun addTraceProperties(name: String, properties: Map<String, String>) {}
    fun login() {}
    fun updateNav(properties: Map<String, String>) {}
    fun onInviteToGroup(gameId: String, groupId: String) {}
}
