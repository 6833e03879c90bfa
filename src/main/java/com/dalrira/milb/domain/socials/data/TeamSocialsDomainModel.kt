/*
 * Pairs one SocialType with the URL string for that network.
 */
package com.dalrira.milb.domain.socials.data

data class TeamSocialsDomainModel(
    val type: SocialType,
    val url: String
)
