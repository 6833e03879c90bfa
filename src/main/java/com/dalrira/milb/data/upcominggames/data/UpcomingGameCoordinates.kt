/*
 * A latitude and longitude pair that kotlinx.serialization can decode, nested in
 * UpcomingGameLocation as defaultCoordinates.
 */
package com.dalrira.milb.data.upcominggames.data

import kotlinx.serialization.Serializable

@Serializable
data class UpcomingGameCoordinates(
    val latitude: Double,
    val longitude: Double
)
