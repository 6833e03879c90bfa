package com.dalrira.milb.model.paywallmodels

import kotlinx.serialization.Serializable

/**
 * The playback answer of the media service; data carries name/value pairs (the first value is the
 * stream url). Every key may be absent.
 */
@Serializable
data class MediaPlaybackResponse(
    val success: Boolean? = null,
    val message: String? = null,
    val errorCode: String? = null,
    val data: List<Datum>? = null
)
