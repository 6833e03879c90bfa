/*
 * One team's entry, where a missing id or social key decodes to null.
 */
package com.dalrira.milb.data.socials.data

import kotlinx.serialization.Serializable

@Serializable
data class SocialsTeamApiModel(
    val id: Int? = null,
    val social: Map<String, List<String?>?>? = null,
)
