/*
 * Configures a Link.Builder as a POST to the given provisioning URL, passing the request data
 * through GetWidevineProvisioningLinkQueryParams as its query parameters.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.Link

internal class GetWidevineProvisioningLinkBuilder(
    private val provisioningUrl: String,
    private val requestData: ByteArray
) : (Link.Builder) -> Unit {

    override fun invoke(builder: Link.Builder) {
        builder.href(provisioningUrl)
        builder.method("POST")
        builder.queryParams(GetWidevineProvisioningLinkQueryParams(requestData))
    }
}
