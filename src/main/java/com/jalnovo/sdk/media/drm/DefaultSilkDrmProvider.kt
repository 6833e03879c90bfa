package com.jalnovo.sdk.media.drm

import javax.inject.Inject

/** The Silk DRM provider: its keys come with the media payload's silk key link. */
class DefaultSilkDrmProvider @Inject constructor() : DrmProvider
