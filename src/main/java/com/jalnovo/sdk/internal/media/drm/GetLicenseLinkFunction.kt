package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.link
import com.jalnovo.sdk.internal.configuration.TelemetryServiceConfiguration

/**
 * A function which builds the license [Link] for the given url.
 */
internal class GetLicenseLinkFunction(private val url: String) :
    (TelemetryServiceConfiguration) -> Link {
    override fun invoke(configuration: TelemetryServiceConfiguration): Link {
        // Wraps the url in GetLicenseLinkUrlFunction and builds a Link from it.
        return link(GetLicenseLinkUrlFunction(url))
    }
}
