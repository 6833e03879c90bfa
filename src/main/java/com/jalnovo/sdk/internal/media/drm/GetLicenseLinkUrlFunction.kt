package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.Link

/** Sets [url] as the href of the license link being built. */
internal class GetLicenseLinkUrlFunction(private val url: String) : (Link.Builder) -> Unit {
    override fun invoke(builder: Link.Builder) {
        builder.href(url)
    }
}
