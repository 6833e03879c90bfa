/*
 * Returns the drm property of the supplied Services as is, so a pipeline step can map a Services
 * value to its DRM settings.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.internal.configuration.DrmServiceConfiguration
import com.jalnovo.sdk.internal.configuration.Services

/**
 * A function which extracts [DrmServiceConfiguration] from [Services].
 */
internal object GetCapabilityDrmConfigFunction : Function1<Services, DrmServiceConfiguration> {
    override fun invoke(services: Services): DrmServiceConfiguration {
        return services.drm
    }
}
