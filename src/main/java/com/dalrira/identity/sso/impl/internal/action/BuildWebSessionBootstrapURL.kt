/*
 * Builds an HTTPS link to the web-session path on the host of webSessionService. The link carries
 * the destination's relative path, the bootstrap URL for the destination host and the token as
 * query parameters. Only that service URL's host is used, so its scheme, port and path are
 * dropped.
 */
package com.dalrira.identity.sso.impl.internal.action

import io.ktor.http.Parameters
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import java.net.URL
import timber.log.Timber

class BuildWebSessionBootstrapURL(
    private val webSessionService: URL,
) {

    operator fun invoke(
        bootstrapToken: String,
        destinationURL: URL,
        bootstrapURLForDestinationHost: URL,
    ): URL {
        val relativePathOfDestinationURLWithParametersAndFragment =
            destinationURL.relativePathWithQueryParametersAndFragment()

        val url =
            URLBuilder(
                protocol = URLProtocol.HTTPS,
                host = webSessionService.host,
                pathSegments = listOf("web-session"),
                parameters = Parameters.build {
                    append("destinationRelativePath", relativePathOfDestinationURLWithParametersAndFragment)
                    append("bootstrapUrl", bootstrapURLForDestinationHost.toExternalForm())
                    append("bootstrapToken", bootstrapToken)
                },
            )

        Timber.d("Successfully built a bootstrap url for destination: [${relativePathOfDestinationURLWithParametersAndFragment}]")

        return URL(url.buildString())
    }
}
