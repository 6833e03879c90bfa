/*
 * A serializable venue location in which every field is nullable and defaults to null, so keys
 * missing from the input still decode.
 */
package com.dalrira.milb.data.upcominggames.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The input key address1 is read into the address property.
 */
@Serializable
data class UpcomingGameLocation(
    @SerialName("address1")
    val address: String? = null,
    val city: String? = null,
    val state: String? = null,
    val stateAbbrev: String? = null,
    val postalCode: String? = null,
    val defaultCoordinates: UpcomingGameCoordinates? = null,
    val country: String? = null
)
