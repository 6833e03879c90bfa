/*
 * Deserializes an "id" key and a nested "social" object; null defaults let either key be absent.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TeamSocialsWithId(
    @SerialName("id")
    val id: Int? = null,
    @SerialName("social")
    val social: TeamSocials? = null
)
