/*
 * Picks the offline Widevine license link out of the drm section of the Services configuration it
 * is given.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.Link
import com.jalnovo.sdk.internal.configuration.Services

internal object GetWidevineOfflineLicenseLinkSelector : (Services) -> Link {
    override fun invoke(services: Services): Link = services.drm.getOfflineWidevineLicense
}
