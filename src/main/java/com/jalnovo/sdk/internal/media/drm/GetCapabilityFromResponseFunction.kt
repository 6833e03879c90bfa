/*
 * A mapping step that takes the Capability out of a decoded CapabilityResponse and returns its
 * capability property unchanged.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.media.drm.Capability
import com.jalnovo.sdk.media.drm.CapabilityResponse

internal object GetCapabilityFromResponseFunction : Function1<CapabilityResponse, Capability> {
    override fun invoke(response: CapabilityResponse): Capability {
        return response.capability
    }
}
