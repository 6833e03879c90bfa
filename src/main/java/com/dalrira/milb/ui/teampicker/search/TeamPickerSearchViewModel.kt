/*
 * Drives the team picker search UI through a SearchState LiveData that the view observes. Focus
 * changes and blank queries set states directly. Non-blank queries combine the MiLB and MLB team
 * streams on the io scheduler, match the text by team name, parent club and league level, and post
 * the merged list with each team's selection flag. Each new query disposes the previous
 * subscription.
 */
package com.dalrira.milb.ui.teampicker.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logD
import com.dalrira.milb.app.logE
import com.dalrira.milb.domain.league.LeagueProvider
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.domain.team.TeamProvider
import com.dalrira.milb.domain.team.data.TeamDomainModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class TeamPickerSearchViewModel(application: Application) : AndroidViewModel(application) {

    private val _searchState: MutableLiveData<SearchState> = MutableLiveData(SearchState.SearchInactive)
    val searchState: LiveData<SearchState> = _searchState

    /**
     * Lazy, so the cast to MilbApplication and the provider lookup only happen when a search first
     * needs them.
     */
    private val teamProvider: TeamProvider by lazy { (application as MilbApplication).teamProvider }
    private val leagueProvider: LeagueProvider by lazy { (application as MilbApplication).leagueProvider }
    private val profileProvider: ProfileProvider by lazy { (application as MilbApplication).profileProvider }

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Returns true when back was consumed by closing an active search, so the caller should skip
     * its own back handling.
     */
    fun onBack(): Boolean {
        if (searchState.value is SearchState.SearchActive) {
            onCloseSearch()
            return true
        }
        return false
    }

    /**
     * postValue lets callers run off the main thread; the value lands later on the main thread.
     */
    fun updateSearchState(isAvailable: Boolean) {
        if (isAvailable) {
            _searchState.postValue(SearchState.SearchInactive)
        } else {
            _searchState.postValue(SearchState.SearchHidden)
        }
    }

    fun onSearchFocusChanged(hasFocus: Boolean) {
        Timber.logD(TAG, "Focus changed: $hasFocus")
        // Losing focus leaves the state unchanged; only onCloseSearch or onBack returns to
        // SearchInactive.
        if (hasFocus) {
            _searchState.value = SearchState.SearchActive("", emptyList())
        }
    }

    fun onSearch(text: String) {
        Timber.logD(TAG, "Search for: $text")
        // Disposes the previous query's subscription so its results cannot overwrite this query's
        // state.
        compositeDisposable.clear()

        if (text.isNotBlank()) {
            val searchTeams = teamProvider.allMilbTeams()
            val parentTeams = teamProvider.allMlbTeams()

            // The combiner reruns whenever either team list emits, posting fresh results each
            // time.
            val searchFlow = Observable.combineLatest(searchTeams, parentTeams, { searchTeamList, mlbList ->
                val teamNameResultsList = searchTeamList
                        .filter { team -> team.clubFullName.contains(text, ignoreCase = true) }
                        .sortedBy { it.clubFullName }

                // Matching MLB clubs are expanded into their minor league affiliates, with each
                // club's affiliates sorted by name.
                val teamParentResultsList = mlbList
                        .filter { it.clubFullName.contains(text, ignoreCase = true) }
                        .sortedBy { it.clubFullName }
                        .flatMap {
                            teamProvider.getAllMlbTeamMinorAffiliates(it)
                                    .sortedBy { team -> team.clubFullName }
                        }

                // Level matches compare league display strings against the text, then keep teams
                // whose classCode equals that display's converted sport code.
                val teamLevelResultsList = leagueProvider.getAllLeagueSportCodeDisplays()
                        .filter { it.contains(text, ignoreCase = true) }
                        .flatMap {
                            searchTeamList.filter { team ->
                                team.classCode == leagueProvider.convertDisplayStringToSportCodeString(it)
                            }
                        }

                // union keeps first-occurrence order and drops equal duplicates, so name matches
                // come first, then affiliates, then level matches.
                val combinedTeams = teamNameResultsList
                        .union(teamParentResultsList)
                        .union(teamLevelResultsList)
                        .toList()

                val resultsWithSelectionStatus = combinedTeams.map { teamDomainModel ->
                    val followedTeamIds = profileProvider.currentlySelectedFollowedTeamIds
                    val isTeamSelected = (isTeamSelected(teamDomainModel.teamId, profileProvider.currentlySelectedFavoriteTeamId, followedTeamIds))
                    teamDomainModel to isTeamSelected
                }

                // The state is posted as a side effect of the combiner, which is why the
                // subscriber only handles errors.
                _searchState.postValue(SearchState.SearchActive(text, resultsWithSelectionStatus))
            })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

            searchFlow.subscribeBy(
                    onError = {
                        Timber.logE(TAG, it.message ?: "Default error inside $TAG search observable")
                    }
            )
                    .addTo(compositeDisposable)
        } else {
            // A blank query clears results synchronously without touching the providers.
            _searchState.value = SearchState.SearchActive(text, emptyList())
        }
    }

    fun onCloseSearch() {
        _searchState.value = SearchState.SearchInactive
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    /**
     * Example: teamId "12" with favorite null and followed ["12"] gives true; selected means
     * favorite or followed.
     */
    private fun isTeamSelected(teamId: String, favoriteTeamId: String?, followedTeamIds: List<String>): Boolean {
        return (teamId == favoriteTeamId || followedTeamIds.contains(teamId))
    }

    sealed interface SearchState {
        object SearchInactive : SearchState
        object SearchHidden : SearchState
        data class SearchActive(val searchText: String, val results: List<Pair<TeamDomainModel, Boolean>>) : SearchState
    }

    companion object {
        private const val TAG = "OnboardingContainerFragment"
    }
}
