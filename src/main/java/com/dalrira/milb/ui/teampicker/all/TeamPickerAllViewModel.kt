/*
 * Holds the complete team list for the picker, pairing each team with whether the current profile
 * has it as favorite or follows it, and writes selection changes back to the profile. loadData
 * merges the favorite id, followed ids and all-teams streams, then posts a list sorted by name to
 * state each time any of them emits. The subscription lives in one CompositeDisposable, which
 * loadData and onCleared both clear. onItemSelectionChanged can log an analytics action before it
 * adds or removes the team id in profileProvider.
 */
package com.dalrira.milb.ui.teampicker.all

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

class TeamPickerAllViewModel(application: Application) : AndroidViewModel(application) {

    sealed interface State {

        data class Default(val teams: List<Pair<TeamDomainModel, Boolean>>) : State
    }

    /**
     * Starts with an empty Default list, so observers get a state before any data arrives.
     */
    private val _state = MutableLiveData<State>(
        State.Default(listOf())
    )

    val state: LiveData<State> = _state

    private val compositeDisposable = CompositeDisposable()

    private val profileProvider: ProfileProvider by lazy { getApplication<MilbApplication>().profileProvider }
    private val teamProvider: TeamProvider by lazy { getApplication<MilbApplication>().teamProvider }
    private val analyticManager: AnalyticManager = getApplication<MilbApplication>().analyticManager
    val teamLogoLoader: TeamLogoLoader by lazy { getApplication<MilbApplication>().teamLogoLoader }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    fun loadData() {
        // Drops the previous subscription so that repeated calls leave only one live stream
        // posting to state.
        compositeDisposable.clear()
        val favoriteTeamId = profileProvider.currentlySelectedFavoriteTeamIdObservable
        val followedTeamIds = profileProvider.currentlySelectedFollowedTeamIdsObservable
        val allTeams = teamProvider.allMilbTeams()

        // combineLatest waits until each of the three sources has emitted once, then runs the
        // combiner again whenever any source emits; the combiner works through postValue, which is
        // safe from any thread.
        Observable.combineLatest(favoriteTeamId, followedTeamIds, allTeams) { id, followed, teams ->
            val allTeamsWithFollowState = teams.map { team ->
                team to isTeamSelected(team.teamId, id, followed)
            }
            // Sorting by clubFullName keeps the order stable across emissions; for example, names
            // "B" and "A" are listed as "A", "B".
            _state.postValue(State.Default(allTeamsWithFollowState.sortedBy { it.first.clubFullName }))
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { error ->
                Timber.logE(TAG, error, error.message ?: "")
            })
            .addTo(compositeDisposable)
    }

    fun onItemSelectionChanged(teamId: String, isSelected: Boolean, isPartOfChain: Boolean?) {
        Timber.logD(TAG, "Test: Item state changed to: $teamId is now ${if (isSelected) "selected" else "unselected"}")
        // Tracking runs only when the flag is true; both null and false skip it.
        if (isPartOfChain == true)
            trackTeamClickAction(true, teamId, isSelected)
        if (isSelected) {
            profileProvider.addTeamIdToCurrentlySelected(teamId)
        } else {
            profileProvider.removeTeamIdFromCurrentlySelected(teamId)
        }
    }

    private fun isTeamSelected(
        teamId: String,
        favoriteTeamId: String,
        followedTeamIds: List<String>
    ): Boolean {
        // The favorite team counts as selected even if it is not in the followed list: team "x"
        // with favorite "x" and followed [] gives true.
        return teamId == favoriteTeamId || followedTeamIds.contains(teamId)
    }

    private fun trackTeamClickAction(isPartOfChain: Boolean, teamId: String, isSelected: Boolean) {
        // A null lookup gives "null" in the action name and an empty teamId.
        val teamIdTrack = teamProvider.getTeamById(teamId)
        val chainNameTrack = if (isPartOfChain) "onboarding" else ""
        val actionStateTrack = if (isSelected) "add" else "remove"
        val actionNameTrack =
            "milb first pitch : $chainNameTrack : ${teamIdTrack?.className} : team $actionStateTrack click"
        val actionDataTrack = AnalyticAction().apply {
            actionName = actionNameTrack
            actionTitle = "$actionStateTrack click"
            this.teamId = teamIdTrack?.teamId ?: ""
            clubName = teamIdTrack?.clubFullName
        }
        analyticManager.trackAction(actionNameTrack, actionDataTrack)
    }

    companion object {
        private const val TAG = "TeamPickerAllViewModel"
    }
}
