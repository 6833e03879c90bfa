package com.dalrira.milb.model.epgmodels

import kotlinx.serialization.Serializable

/**
 * A CDN entry of the DAI playback info; only its token is read.
 */
@Serializable
data class Cdns(
    var token: String? = null
)
