/*
 * Holds the profile with team ids as strings, where an empty string means no favorite; EMPTY sets
 * doNotSell to true and has no teams.
 */
package com.dalrira.milb.domain.profile.data

data class ProfileDomainModel(
    val doNotSell: Boolean,
    val primaryFavorite: String,
    val primaryFavoriteMilb: String,
    val followedTeamsMiLB: List<String>
) {
    companion object {
        val EMPTY = ProfileDomainModel(
            doNotSell = true,
            primaryFavorite = "",
            primaryFavoriteMilb = "",
            followedTeamsMiLB = emptyList()
        )
    }
}
