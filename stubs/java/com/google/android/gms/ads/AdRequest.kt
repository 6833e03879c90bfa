// Stand-in for the Google Mobile Ads SDK: a request holds what it was built with (network extras,
// content URL, HTTP timeout).
package com.google.android.gms.ads

import android.os.Bundle

/**
 * Copies the builder's network extras, content URL and timeout into the request, and the builder's
 * setContentUrl accepts any string, whereas the SDK rejects an empty URL or one over 512
 * characters.
 */
open class AdRequest protected constructor(builder: Builder) {

    val networkExtras: Map<Class<*>, Bundle> = builder.extras.toMap()
    val contentUrl: String? = builder.contentUrl
    val httpTimeoutMillis: Int = builder.httpTimeoutMillis

    fun getNetworkExtrasBundle(adapterClass: Class<*>): Bundle? = networkExtras[adapterClass]

    open class Builder {
        internal val extras = mutableMapOf<Class<*>, Bundle>()
        internal var contentUrl: String? = null
        internal var httpTimeoutMillis: Int = 0

        fun addNetworkExtrasBundle(adapterClass: Class<*>, networkExtras: Bundle): Builder {
            extras[adapterClass] = networkExtras
            return this
        }

        fun setContentUrl(contentUrl: String): Builder {
            this.contentUrl = contentUrl
            return this
        }

        fun setHttpTimeoutMillis(httpTimeoutMillis: Int): Builder {
            this.httpTimeoutMillis = httpTimeoutMillis
            return this
        }

        open fun build(): AdRequest = AdRequest(this)
    }
}
