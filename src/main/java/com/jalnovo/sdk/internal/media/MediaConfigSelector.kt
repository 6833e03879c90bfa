/*
 * Returns the media entry of a services configuration, packaged as a function object so it can be
 * passed around as a value.
 */
package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.internal.configuration.MediaServiceConfiguration
import com.jalnovo.sdk.internal.configuration.Services

internal object MediaConfigSelector : Function1<Services, MediaServiceConfiguration> {
    override fun invoke(services: Services): MediaServiceConfiguration {
        return services.media
    }
}
