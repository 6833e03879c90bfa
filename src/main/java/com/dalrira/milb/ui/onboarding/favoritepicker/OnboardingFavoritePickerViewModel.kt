/*
 * Builds the list for an onboarding step where one of the user's chosen teams is marked as the
 * favorite, and handles the move to the next step. loadData joins the current favorite id and the
 * followed ids from ProfileProvider, resolves them through TeamProvider and publishes the sorted
 * result as State. onItemSelectionChanged writes a new favorite id back to ProfileProvider, and
 * loadData listens to the favorite-id stream from that provider. onNext syncs the selection to the
 * profile for signed-in users, then navigates. Analytics are sent when the ViewModel is created,
 * on each team click and on next.
 */
package com.dalrira.milb.ui.onboarding.favoritepicker

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logD
import com.dalrira.milb.app.logE
import com.dalrira.milb.domain.image.TeamLogoLoader
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.domain.team.TeamProvider
import com.dalrira.milb.domain.team.data.TeamDomainModel
import com.dalrira.milb.domain.user.UserProvider
import com.dalrira.milb.ui.teampicker.navigation.TeamPickerNavigationHelper
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticManager
import com.dalrira.milb.utility.AnalyticState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import timber.log.Timber

class OnboardingFavoritePickerViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        private const val TAG = "OnboardingFavoritePickerViewModel"
    }

    /**
     * Default pairs each team with true only for the favorite; Empty is used when no followed or
     * favorite id resolves to a team.
     */
    sealed interface State {
        class Default(val teams: List<Pair<TeamDomainModel, Boolean>>) : State
        object Empty : State
    }

    /**
     * Starts as an empty Default rather than Empty, so observers see an empty list until loadData
     * first emits.
     */
    private val _state = MutableLiveData<State>(State.Default(emptyList()))

    val state: LiveData<State> = _state

    /**
     * Owns the load subscription and every sync subscription from onNext; onCleared clears it.
     */
    private val compositeDisposable = CompositeDisposable()

    // Holds the current loadData subscription; setting a new one disposes the previous.
    private val loadDisposable = SerialDisposable().apply { addTo(compositeDisposable) }

    /**
     * Resolved from the application object on first use, not at construction.
     */
    private val userProvider: UserProvider by lazy { getApplication<MilbApplication>().userProvider }
    private val profileProvider: ProfileProvider by lazy { getApplication<MilbApplication>().profileProvider }
    private val teamProvider: TeamProvider by lazy { getApplication<MilbApplication>().teamProvider }
    private val analyticManager: AnalyticManager by lazy { getApplication<MilbApplication>().analyticManager }
    private val analyticState: AnalyticState by lazy { AnalyticState() }
    val teamLogoLoader: TeamLogoLoader by lazy { getApplication<MilbApplication>().teamLogoLoader }

    init {
        trackSelectFavoriteState()
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    /**
     * The click is tracked before the update, so the analytics lookup runs against the id passed
     * in, not against any later state.
     */
    fun onItemSelectionChanged(teamId: String) {
        trackTeamClickAction(teamId)
        profileProvider.updateCurrentlySelectedFavouriteTeamId(teamId)
    }

    fun loadData() {
        // distinctUntilChanged stops a repeated id from rebuilding the list.
        val observableFavoriteTeamId = profileProvider.currentlySelectedFavoriteTeamIdObservable
            .distinctUntilChanged()
        val observableFollowedTeamIds = profileProvider.currentlySelectedFollowedTeamIdsObservable
            .distinctUntilChanged()

        // Ids that TeamProvider cannot resolve are dropped. For example, followed ["a","b"] and
        // favorite "c" give [(a,false),(b,false),(c,true)] before sorting.
        val function: (String, List<String>) -> Unit = { favoriteTeamId, followedTeamIds ->
            // Combine selected favorite team id with selected followed list of team ids
            val teams = mutableListOf<Pair<TeamDomainModel, Boolean>>()

            followedTeamIds.forEach { teamId ->
                teamProvider.getTeamById(teamId)?.let { team ->
                    teams += team to false
                }
            }
            teamProvider.getTeamById(favoriteTeamId)?.let { favoriteTeam ->
                teams += favoriteTeam to true
            }
            if (teams.isNotEmpty()) {
                // postValue is used because this combiner runs on the upstream emitting thread,
                // ahead of observeOn.
                _state.postValue(State.Default(teams.sortedBy { it.first.clubFullName }))
            } else {
                _state.postValue(State.Empty)
            }
        }
        // combineLatest emits only after both streams have emitted once, then on every change to
        // either. Storing the result in loadDisposable disposes any earlier subscription, so
        // calling loadData again does not add a second one. On error the stream ends and state
        // keeps its last value.
        Observable.combineLatest(
            observableFavoriteTeamId,
            observableFollowedTeamIds,
            function
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { error ->
                logE(Timber, TAG, error, error.message.orEmpty())
            }
            ).let { loadDisposable.set(it) }
    }

    fun onNext() {
        trackNextClickAction()
        // Post the selected teams to the profile if the user is logged in
        if (userProvider.currentUser.isAuthenticated) {
            // Runs in viewModelScope, which is cancelled when the ViewModel is cleared. Navigation
            // happens only when the sync completes; on error the user stays on this screen.
            viewModelScope.launch {
                profileProvider.syncCurrentlySelectedTeamsWithProfile(userProvider.fetchAccessToken())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { e ->
                            logE(
                                Timber,
                                TAG,
                                e,
                                "Error posting new user favorites preferences: " + e.message
                            )
                        },
                        onComplete = {
                            logD(
                                Timber,
                                TAG,
                                "Post new user favorites preferences"
                            )
                            goNext()
                        }
                    ).addTo(compositeDisposable)
            }
        } else {
            // Signed-out users skip the sync and move on at once.
            logD(Timber, TAG, "User is not authenticated, will not be updating profile")
            goNext()
        }
    }

    private fun goNext() {
        TeamPickerNavigationHelper.goNext()
    }

    /**
     * Called from init, so this is tracked once per ViewModel instance.
     */
    private fun trackSelectFavoriteState() {
        val name = "milb first pitch : onboarding : my teams : select favorite"
        analyticState.pageName = name
        analyticState.pageType = "team picker"
        analyticManager.trackState(name, analyticState)
    }

    private fun trackTeamClickAction(teamId: String) {
        val name = "milb first pitch : favorite teams : team click"
        // If the id is unknown, teamId is sent as an empty string and clubName as null.
        val teamObj = teamProvider.getTeamById(teamId)
        val action = AnalyticAction().apply {
            actionName = name
            actionTitle = "team click"
            this.teamId = teamObj?.teamId ?: ""
            clubName = teamObj?.clubFullName
        }
        analyticManager.trackAction(name, action)
    }

    private fun trackNextClickAction() {
        // Appends the favorite after the followed ids; followed [1,2] with favorite 3 gives
        // "1,2,3".
        val followedTeamIds = (profileProvider.currentlySelectedFollowedTeamIds + profileProvider.currentlySelectedFavoriteTeamId).joinToString(",")
        val name = "milb first pitch : onboarding : favorite teams : next click"
        val action = AnalyticAction().apply {
            actionName = name
            actionTitle = "next"
            userFavoriteTeams = followedTeamIds
        }
        analyticManager.trackAction(name, action)
    }
}
