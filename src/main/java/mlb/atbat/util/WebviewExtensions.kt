/*
 * Opens web pages in a Chrome Custom Tab, optionally after a confirmation dialog, and falls back
 * to a plain browser intent. URLs opened as a custom tab get an analytics query parameter first,
 * while the plain browser intent opens the URL as given. The entry points taking a resource id, a
 * URL or a URL plus color delegate downward to the colored launcher.
 */
package mlb.atbat.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import mlb.atbat.base.R
import timber.log.Timber

fun Context.launchChromeCustomTab(urlResourceId: Int) {
    launchChromeCustomTab(resources.getString(urlResourceId))
}

fun Context.launchChromeCustomTab(url: String) {
    try {
        val typedValue = TypedValue()
        // The toolbar color comes from the theme's toolbarBackgroundColor attribute.
        theme.resolveAttribute(R.attr.toolbarBackgroundColor, typedValue, true)
        launchChromeCustomTab(url, ContextCompat.getColor(this, typedValue.resourceId))
    } catch (e: Exception) {
        // Any failure, whether resolving the color or launching the tab, falls back to a plain
        // view intent with the unmodified URL.
        openUrlBrowserIntent(this, url)
    }
}

/**
 * No dialog is built or shown when context is null; the receiver, not context, supplies the
 * analytics strings and launches the tab.
 */
fun Context.confirmAndLaunchChromeCustomTab(context: Context?, url: String) {
    val builder: AlertDialog.Builder? =
        if (context != null) AlertDialog.Builder(context) else null
    builder?.setTitle(context?.getString(R.string.ygotw_dialog_title))
    builder?.setMessage(context?.getString(R.string.ygotw_dialog_description))

    val urlToLoad = Uri.parse(url).appendAnalyticsQuery(this, true)

    builder?.setPositiveButton(android.R.string.ok) { _, _ ->
        val customTabsIntent: CustomTabsIntent =
            CustomTabsIntent.Builder()
                .build()
        // This tab uses the default toolbar color.
        customTabsIntent.launchUrl(this, urlToLoad)
    }

    builder?.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }

    builder?.show()
}

fun Context.launchChromeCustomTab(url: String, toolbarColor: Int) {
    // Links opened here are always tagged as internal.
    val urlToLoad = Uri.parse(url).appendAnalyticsQuery(this, true)
    val customTabsIntent: CustomTabsIntent =
        CustomTabsIntent.Builder()
            .setToolbarColor(toolbarColor)
            .build()
    customTabsIntent.launchUrl(this, urlToLoad)
}

fun openUrlBrowserIntent(context: Context, url: String) {
    try {
        val uri = Uri.parse(url)
        val intent = if (uri != null) {
            Intent(Intent.ACTION_VIEW, uri)
        } else {
            null
        }
        if (intent != null) {
            context.startActivity(intent)
        }
    } catch (e: Exception) {
        // Errors are logged and swallowed, so the caller gets no signal that nothing opened.
        Timber.e(e, "Unable to redirect user to chrometab/browser, the user doesn't have an app that can handle a view intent")
    }
}

/**
 * The parameter name and its internal or external value both come from string resources.
 * appendQueryParameter adds rather than replaces, so a URL already carrying the parameter gets a
 * second copy.
 */
fun Uri.appendAnalyticsQuery(context: Context, isInternal: Boolean): Uri {
    val uri = buildUpon()
        .appendQueryParameter(
            context.getString(R.string.analytics_webview_parameter),
            when {
                isInternal -> context.getString(R.string.analytics_webview_internal)
                else -> context.getString(R.string.analytics_webview_external)
            }
        )
        .build()

    return uri
}
