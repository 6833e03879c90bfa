/*
 * Adds Context helpers that start activities: one sends a URL, with an optional title, as plain
 * text through a system chooser, and the other opens a store link formatted from a string
 * resource.
 */
package mlb.atbat.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import mlb.atbat.base.R

fun Context.share(url: String, title: String? = null) {
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, url)
        title?.let { putExtra(Intent.EXTRA_TITLE, it) }
        type = "text/plain"
    }
    startActivity(Intent.createChooser(shareIntent, null))
}

fun Context.launchExternalAppStore(packageName: String?) {
    // A null package name is formatted in as an empty string.
    val url = resources.getString(R.string.app_store_link, packageName.orEmpty())
    startActivity(Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url)
    })
}
