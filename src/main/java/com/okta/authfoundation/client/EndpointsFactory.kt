/*
 * Resolves OIDC endpoints for a discovery URL, returning the cached copy when present and
 * otherwise fetching it over HTTP. The cache stores the raw JSON body keyed by URL, and both cache
 * reads and fetches decode it with the configuration's json instance.
 */
package com.okta.authfoundation.client

import com.okta.authfoundation.client.internal.internalPerformRequest
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response

public object EndpointsFactory {
    const val prefix = "endpoints:"

    public suspend fun get(
        configuration: OidcConfiguration,
        discoveryUrl: HttpUrl,
    ): OidcClientResult<OidcEndpoints> {
        // The prefix plus the full URL string gives each discovery URL its own cache entry.
        val key = "$prefix$discoveryUrl"

        // Reuse endpoints cached from an earlier discovery request, if any.
        val cachedClientConfiguration = withContext(configuration.computeDispatcher) {
            configuration.cache.get(key)?.let { cachedValue ->
                OidcClientResult.Success(configuration.json.decodeFromString(OidcEndpoints.serializer(), cachedValue))
            }
        }
        if (cachedClientConfiguration != null) {
            return cachedClientConfiguration
        }

        return configuration.internalPerformRequest(
            Request.Builder()
                .url(discoveryUrl)
                .build(),
            { response: Response -> response.isSuccessful },
            { response: Response ->
                val body = response.body!!.string()
                val endpoints = configuration.json.decodeFromString(OidcEndpoints.serializer(), body)
                // Stored only after decoding succeeds, so a body that fails to parse is never
                // cached.
                configuration.cache.set(key, body)
                endpoints
            },
        )
    }
}
