/*
 * Fills the {accessToken} template placeholder of the held link with the given token and returns
 * the link that updateTemplates produces.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.Link

internal class GetLicenseLinkTokenFunction(private val link: Link) : (String) -> Link {
    override fun invoke(token: String): Link {
        return link.updateTemplates(mapOf("{accessToken}" to token))
    }
}
