/*
 * Returns the held link with its {accessToken} template replaced by the given token through
 * updateTemplates.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.Link

internal class GetWidevineOfflineLicenseLinkTokenizer(
    private val link: Link
) : (String) -> Link {
    override fun invoke(token: String): Link {
        val params = mapOf("{accessToken}" to token)
        return link.updateTemplates(params)
    }
}
