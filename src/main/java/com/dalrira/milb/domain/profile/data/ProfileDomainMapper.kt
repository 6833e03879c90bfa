/*
 * Converts a ProfileApiModel into a ProfileDomainModel, filling missing fields with defaults and
 * turning numeric team ids into strings.
 */
package com.dalrira.milb.domain.profile.data

import com.dalrira.milb.data.remote.profile.ProfileApiModel

object ProfileDomainMapper {
    fun mapFrom(data: ProfileApiModel): ProfileDomainModel {
        // A missing flag counts as true, matching ProfileDomainModel.EMPTY.
        val doNotSell = data.doNotSell ?: true
        return ProfileDomainModel(
            doNotSell = doNotSell,
            primaryFavorite = parseEmptyFavoriteToDomainModel(data.primaryFavorite),
            primaryFavoriteMilb = parseEmptyFavoriteToDomainModel(data.primaryFavoriteMiLB),
            followedTeamsMiLB = data.followedTeamsMiLB?.map { it.toString() } ?: emptyList(),
        )
    }

    /**
     * Null and negative ids both give an empty string, while 42 gives "42".
     */
    private fun parseEmptyFavoriteToDomainModel(value: Int?): String {
        return value?.let { if (it < 0) "" else "$it" } ?: ""
    }
}
