/*
 * Holds one promotion entry for an upcoming game, decoded by kotlinx.serialization; every property
 * is nullable and defaults to null, so JSON objects lacking any of these keys still decode.
 */
package com.dalrira.milb.data.upcominggames.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName pins the JSON key, so renaming a Kotlin property leaves the expected key
 * unchanged.
 */
@Serializable
data class UpcomingGamePromotions(
    @SerialName("offerId") val offerId: Int? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("presentedBy") val presentedBy: String? = null,
    @SerialName("altPageUrl") val altPageUrl: String? = null,
    @SerialName("offerType") val offerType: String? = null,
    @SerialName("teamId") val teamId: Int? = null,
    @SerialName("displayIfPast") val displayIfPast: Boolean? = null,
    @SerialName("imageUrl") val imageUrl: String? = null,
    @SerialName("other") val other: String? = null,
    @SerialName("tlink") val tlink: String? = null
)
