/*
 * Host allow list for web content: a URI passes only if its host equals a listed domain or is a
 * subdomain of one.
 */
package mlb.atbat.util

import android.net.Uri
import timber.log.Timber

val allowedDomains = arrayOf(
    "dalrira.com",
    "localhost",
    "scorecardresearch.com",
    "mlbshop.com",
    "playball.org",
    "onetrust.com",
    "satis.fi",
    "mlbinfra.net",
    "mlbinfra.com",
    "127.0.0.1"
)

fun isURLBlocked(hostURL: Uri?): Boolean {
    // A null URI or a URI without a host is blocked.
    return !isURLAllowed(hostURL)
}

fun isURLAllowed(hostURL: Uri?): Boolean {
    // The host must be the domain itself or one of its subdomains
    val allowed = allowedDomains.any { domain ->
        val host = hostURL?.host
        // The leading dot in the suffix check means "shop.mlbshop.com" passes but "notmlbshop.com"
        // doesn't; both checks ignore case.
        host != null && (host.equals(domain, ignoreCase = true) ||
            host.endsWith(".$domain", ignoreCase = true))
    }
    // Every check is logged at debug level, whatever the outcome.
    Timber.d("WebViewFragment isURLAllowed url: $hostURL $allowed")
    return allowed
}
