/*
 * Picks the offline Widevine license renewal link out of the drm section of the Services
 * configuration.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.Link
import com.jalnovo.sdk.internal.configuration.Services

internal object GetWidevineOfflineLicenseRenewLinkSelector : (Services) -> Link {
    override fun invoke(services: Services): Link = services.drm.getOfflineWidevineLicenseRenew
}
