package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.internal.configuration.Services
import com.jalvivik.core.networking.Link

/** The configured PlayReady license link, used when a named license endpoint is not configured. */
internal object GetLicenseLinkFallbackFunction : (Services) -> Link {
    override fun invoke(services: Services): Link = services.drm.client.getLink("playReadyLicense", "drm")
}
