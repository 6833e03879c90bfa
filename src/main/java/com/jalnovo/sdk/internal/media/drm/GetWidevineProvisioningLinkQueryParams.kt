package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.Link

/** The provisioning request as the signedRequest query parameter (the request bytes as text). */
internal class GetWidevineProvisioningLinkQueryParams(
    private val requestData: ByteArray
) : (Link.QueryParams) -> Unit {
    override fun invoke(params: Link.QueryParams) {
        params.to("signedRequest", String(requestData, Charsets.UTF_8))
    }
}
