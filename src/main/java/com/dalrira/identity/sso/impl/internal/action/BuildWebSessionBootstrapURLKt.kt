/*
 * Reduces a URL to its path, query and fragment, dropping scheme, host and port. An empty path
 * becomes "/", and a blank query or fragment is left out together with its separator.
 */
@file:JvmName("BuildWebSessionBootstrapURLKt")

package com.dalrira.identity.sso.impl.internal.action

import java.net.URL

internal fun URL.relativePathWithQueryParametersAndFragment(): String {
    return StringBuilder()
        .apply {

            // Preserve current path but use the root path "/"
            // if a path does not exist.
            if (this@relativePathWithQueryParametersAndFragment.path.isNotEmpty() && this@relativePathWithQueryParametersAndFragment.path.isNotBlank()) {
                append(this@relativePathWithQueryParametersAndFragment.path)
            } else {
                append("/")
            }

            if (!this@relativePathWithQueryParametersAndFragment.query.isNullOrBlank()) {
                append("?${this@relativePathWithQueryParametersAndFragment.query}")
            }

            if (!this@relativePathWithQueryParametersAndFragment.ref.isNullOrBlank()) {
                append("#${this@relativePathWithQueryParametersAndFragment.ref}")
            }
        }
        .toString()
}
