package com.jalnovo.sdk.media.drm

/** A DRM system's provider (Silk, Widevine, PlayReady), as the media module holds them. */
interface DrmProvider
