package mlb.atbat.webview

/**
 * Notified when closing the web view is requested.
 */
interface OnCloseWebViewListener {
    fun onCloseRequested()
}
