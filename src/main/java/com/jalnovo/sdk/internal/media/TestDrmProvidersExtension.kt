/*
 * Wraps an array of DrmProvider instances as an Extension, exposed through the instance property.
 */
package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.media.drm.DrmProvider
import com.jalnovo.sdk.plugin.Extension

internal class TestDrmProvidersExtension(val instance: Array<DrmProvider>) : Extension
