/*
 * Chooses the link for the PlayReady license request. If there is no endpoint key, or no id for
 * that key under the PlayReady license endpoints in the client extras, the incoming link is kept.
 * Otherwise the client link with that id is used, or the provider's service link, fetched
 * blocking, when the client lacks that id.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.Link
import com.jalnovo.sdk.internal.configuration.DrmServiceConfiguration
import com.jalnovo.sdk.internal.service.ServiceTransaction

internal class GetLicenseLinkResolver(
    private val drmEndpoint: String?,
    private val provider: DefaultPlayReadyDrmProvider,
    private val transaction: ServiceTransaction
) : (Pair<Link, DrmServiceConfiguration>) -> Link {
    override fun invoke(input: Pair<Link, DrmServiceConfiguration>): Link {
        val (link, configuration) = input

        // The cast is unchecked, because the PLAYREADY entry is read as a map from endpoint key to
        // endpoint id.
        val licenseEndpoint = if (drmEndpoint != null) {
            @Suppress("UNCHECKED_CAST")
            (configuration.client.extras.licenseEndpoints[DefaultPlayReadyDrmProvider.PLAYREADY] as Map<String, String>?)?.get(
                drmEndpoint
            )
        } else {
            null
        }

        // An empty value on either side, including an empty id stored in the map, keeps the
        // original link.
        if (drmEndpoint.isNullOrEmpty() || licenseEndpoint.isNullOrEmpty()) {
            return link
        }

        return if (configuration.client.containsKey(licenseEndpoint)) {
            configuration.client.getLink(licenseEndpoint, "drm")
        } else {
            // If endpoint id found, but couldn't be found in client configuration, fall back to the configured service link.
            provider.configurationProvider.getServiceLinkBlocking(
                transaction,
                GetLicenseLinkFallbackFunction
            )
        }

    }
}
