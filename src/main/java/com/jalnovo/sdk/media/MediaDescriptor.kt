package com.jalnovo.sdk.media

import com.jalnovo.sdk.media.drm.DrmType

/**
 * What to fetch: the playback url ([uri]) of a media, its id, how ads go into it and the
 * preferences for the stream.
 */
class MediaDescriptor(
    uri: String,
    val mediaId: String,
    insertionStrategy: AssetInsertionStrategy = AssetInsertionStrategy.NONE,
    val mediaPreferences: MediaPreferences? = null,
    val drmType: DrmType? = null,
    val baseDeviceCapabilityOverride: String? = null,
    val playbackInitiationContext: PlaybackInitiationContext? = PlaybackInitiationContext.online
) {
    /** The url the payload is fetched from. */
    val playbackUrl: String = uri

    val assetInsertionStrategy: AssetInsertionStrategy = insertionStrategy
}
