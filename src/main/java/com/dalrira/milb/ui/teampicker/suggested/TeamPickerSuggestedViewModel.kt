/*
 * Builds the list of minor-league affiliates for the profile's primary favorite MLB team and
 * publishes it as LiveData, marking each affiliate selected when it is the currently selected
 * favorite or one of the followed teams. loadData joins five provider streams and rebuilds the
 * state whenever any of them emits. Selection toggles go back to the profile provider, which feeds
 * the selection streams and so triggers a rebuild. Analytics are sent only for toggles made during
 * the onboarding chain.
 */
package com.dalrira.milb.ui.teampicker.suggested

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logD
import com.dalrira.milb.app.logE
import com.dalrira.milb.domain.image.TeamLogoLoader
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.domain.team.TeamProvider
import com.dalrira.milb.domain.team.data.TeamDomainModel
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class TeamPickerSuggestedViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private val TAG = TeamPickerSuggestedViewModel::class.java.simpleName
    }

    private val _state: MutableLiveData<State> = MutableLiveData<State>()
    val state: LiveData<State> = _state

    private val compositeDisposable = CompositeDisposable()

    /**
     * The providers are read from the application object on first use, not when the view model is
     * created.
     */
    private val profileProvider: ProfileProvider by lazy {
        return@lazy getApplication<MilbApplication>().profileProvider
    }

    private val teamProvider: TeamProvider by lazy {
        return@lazy getApplication<MilbApplication>().teamProvider
    }

    private val analyticManager: AnalyticManager by lazy {
        return@lazy getApplication<MilbApplication>().analyticManager
    }

    val teamLogoLoader: TeamLogoLoader by lazy {
        getApplication<MilbApplication>().teamLogoLoader
    }

    /**
     * Default pairs each affiliate with its selection flag; Empty covers both no resolvable
     * favorite team and a stream error.
     */
    sealed interface State {
        data class Default(val parentTeam: TeamDomainModel?, val teams: List<Pair<TeamDomainModel, Boolean>>) : State

        object Empty : State
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    fun loadData() {
        // Dropping earlier subscriptions first means repeated calls do not leave older pipelines
        // posting state.
        compositeDisposable.clear()
        val mlbFavoriteTeamIdStream = profileProvider.profile.distinctUntilChanged().map { profile ->
            return@map profile.primaryFavorite
        }
        val currentlyFavoriteTeamIdStream = profileProvider.currentlySelectedFavoriteTeamIdObservable
        val currentlyFollowedTeamIdsStream = profileProvider.currentlySelectedFollowedTeamIdsObservable
        val allTeamInMlbTeamsStream = teamProvider.allMlbTeams()
        val allTeamInMilbTeamsStream = teamProvider.allMilbTeams()

        // combineLatest waits until each of the five streams has emitted once, then reruns the
        // combiner with the latest values whenever any of them emits.
        val disposable = Observable.combineLatest(
            mlbFavoriteTeamIdStream,
            currentlyFavoriteTeamIdStream,
            currentlyFollowedTeamIdsStream,
            allTeamInMlbTeamsStream,
            allTeamInMilbTeamsStream
        ) { mlbFavoriteTeamId, currentlySelectedFavoriteTeamId, currentlySelectedFollowedTeamIds, allTeamsInMlb, allTeamInMiLB ->
            val favoriteTeam = allTeamsInMlb.firstOrNull { it.teamId == mlbFavoriteTeamId }
            // A null here means the profile's primary favorite id matches no MLB team, so Empty is
            // shown.
            if (favoriteTeam != null) {
                // MiLB affiliates of the favorite MLB team, sorted by club name
                val teamsUnderFavorite = allTeamInMiLB.filter { team ->
                    return@filter team.parentTeam?.teamId == favoriteTeam.teamId
                }
                // postValue is used because the combiner runs on whatever thread the sources emit
                // on; observeOn below only moves later events to the main thread.
                _state.postValue(State.Default(
                    parentTeam = favoriteTeam,
                    teams = teamsUnderFavorite.map { team ->
                        return@map Pair(team,
                            isTeamSelected(
                                teamId = team.teamId,
                                currentlySelectedFavoriteId = currentlySelectedFavoriteTeamId,
                                currentlySelectedFollowedIds = currentlySelectedFollowedTeamIds
                            )
                        )
                    }.sortedBy {
                        // Sorting by club name ignores the selection flag, so selected and
                        // unselected affiliates stay mixed in name order.
                        return@sortedBy it.first.clubFullName
                    }
                ))
            } else {
                _state.postValue(State.Empty)
            }
        }.observeOn(AndroidSchedulers.mainThread())

        // There is no onNext handler because the combiner already posts state as a side effect. An
        // error ends the pipeline, and only a new loadData call restarts it. The error is
        // delivered on the main thread, where assigning value directly is allowed.
        disposable.subscribeBy(
            onError = {
                Timber.logE(TAG, it, message = it.message.orEmpty())
                _state.value = State.Empty
            }
        ).addTo(compositeDisposable)
    }

    fun onItemSelectionChanged(teamId: String, isSelected: Boolean, isPartOfChain: Boolean?) {
        Timber.logD(TAG, "Test: Item state changed to: $teamId is now ${if (isSelected) "selected" else "unselected"}")
        // A null or false chain flag skips tracking but still updates the selection.
        if (isPartOfChain == true) {
            trackTeamClickAction(isPartOfChain, teamId, isSelected)
        }
        if (isSelected) {
            profileProvider.addTeamIdToCurrentlySelected(teamId)
        } else {
            profileProvider.removeTeamIdFromCurrentlySelected(teamId)
        }
    }

    /**
     * For example, teamId "A" with favorite "B" and followed list ["A"] returns true through the
     * second check.
     */
    private fun isTeamSelected(teamId: String, currentlySelectedFavoriteId: String, currentlySelectedFollowedIds: List<String>): Boolean {
        if (teamId == currentlySelectedFavoriteId) {
            return true
        } else if (currentlySelectedFollowedIds.contains(teamId)) {
            return true
        }
        return false
    }

    private fun trackTeamClickAction(isPartOfChain: Boolean, teamId: String, isSelected: Boolean) {
        val isSelectedString = if (isSelected) "add" else "remove"
        val team = teamProvider.getTeamById(teamId)
        val chainValue = if (isPartOfChain) "onboarding" else ""
        // With add selected and a class name of Triple-A, this yields "milb first pitch :
        // onboarding : Triple-A : team add click".
        val actionName = "milb first pitch : $chainValue : ${team?.className} : team $isSelectedString click"
        val mediaAction = AnalyticAction().apply {
            this.actionName = actionName
            this.actionTitle = "$isSelectedString click"
            this.teamId = team?.teamId.orEmpty()
            this.clubName = team?.clubFullName
        }
        analyticManager.trackAction(actionName, mediaAction)
    }
}
