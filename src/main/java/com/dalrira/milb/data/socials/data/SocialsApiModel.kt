/*
 * Decoded response root, where teams stays null when the JSON omits that key.
 */
package com.dalrira.milb.data.socials.data

import kotlinx.serialization.Serializable

@Serializable
data class SocialsApiModel(
    val teams: List<SocialsTeamApiModel>? = null,
)
