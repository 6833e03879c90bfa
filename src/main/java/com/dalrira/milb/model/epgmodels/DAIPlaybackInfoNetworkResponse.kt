/*
 * Serializable holder for the dai and tracking parts of a response; when either key is missing,
 * kotlinx.serialization uses a new default instance instead of null.
 */
package com.dalrira.milb.model.epgmodels

import kotlinx.serialization.Serializable

@Serializable
data class DAIPlaybackInfoNetworkResponse(
    var dai: Dai? = Dai(),
    var tracking: Tracking? = Tracking()
)
