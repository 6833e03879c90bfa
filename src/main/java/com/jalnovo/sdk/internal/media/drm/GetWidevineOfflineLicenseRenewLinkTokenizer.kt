/*
 * Returns the held renewal link with its {accessToken} template set to the given token through
 * updateTemplates, building a one-entry map on each call.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.Link

internal class GetWidevineOfflineLicenseRenewLinkTokenizer(
    private val link: Link
) : (String) -> Link {
    override fun invoke(token: String): Link {
        val params = mapOf("{accessToken}" to token)
        return link.updateTemplates(params)
    }
}
