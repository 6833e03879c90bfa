package com.dalrira.milb.domain.profile

import com.dalrira.milb.domain.profile.data.ProfileDomainModel

import io.reactivex.Observable

/**
 * Profile access plus a working selection of team ids, kept apart from the stored profile and
 * written out through the sync and store methods.
 */
interface ProfileProvider {
    companion object {
        /**
         * Fixed do-not-sell values; the two differ only in the third character.
         */
        const val DO_NOT_SELL_ON = "1YYY"
        const val DO_NOT_SELL_OFF = "1YNY"
    }

    fun getProfile(): Observable<ProfileDomainModel>
    fun getCurrentProfile(): ProfileDomainModel

    fun getHomeTeamIdObservable(): Observable<String>
    fun getHomeTeamId(): String
    fun setHomeTeamId(teamId: String)
    fun doesHomeTeamNeedUpdate(): Boolean

    fun getNewsTeamId(): String
    fun setNewsTeamId(teamId: String)
    fun getNewsTeamIdObservable(): Observable<String>
    fun doesNewsTeamNeedUpdate(): Boolean

    fun getFavoriteTeamId(): String
    fun getFollowedTeamIds(): List<String>
    fun getFavouriteAndFollowedTeamIds(): List<String>
    fun getCurrentlySelectedFavoriteTeamIdObservable(): Observable<String>
    fun getCurrentlySelectedFavoriteTeamId(): String
    fun getCurrentlySelectedFollowedTeamIdsObservable(): Observable<List<String>>
    fun getCurrentlySelectedFollowedTeamIds(): List<String>
    fun getCurrentlySelectedFavouriteAndFollowedTeamIds(): MutableList<String>
    fun updateCurrentlySelectedTeamIds(teamIds: List<String>)
    fun updateCurrentlySelectedFavouriteTeamId(teamId: String)
    fun addTeamIdToCurrentlySelected(teamId: String)
    fun removeTeamIdFromCurrentlySelected(teamId: String)
    fun storeCurrentlySelectedTeamsLocally()

    fun updateProfileFromLocal()
    fun loadProfileData(token: String): Observable<Boolean>
    fun syncCurrentlySelectedTeamsWithProfile(token: String): Observable<Boolean>

    fun resetOnUserUnauthenticated()
}
