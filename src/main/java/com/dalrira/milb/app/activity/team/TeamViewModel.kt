/*
 * Holds the team screen's state: a bottom-navigation flag driven by the profile's home team, plus
 * logo data, team loading, profile sync and tab analytics. Its team, profile and user sources are
 * taken lazily from the application object, so the application must be a MilbApplication. One
 * composite container holds the Rx subscriptions from onResumed, syncTeamsWithProfile and team
 * loading. onCleared empties that container. Coroutine work runs in viewModelScope.
 */
package com.dalrira.milb.app.activity.team

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logD
import com.dalrira.milb.app.logE
import com.dalrira.milb.data.team.TeamRepository
import com.dalrira.milb.domain.user.UserProvider
import com.dalrira.milb.utility.AnalyticAction

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import kotlinx.coroutines.launch

import timber.log.Timber

class TeamViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Shared by onResumed, loadTeams and syncTeamsWithProfile, and emptied in onCleared.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * The home-team subscription, kept so that onResumed can remove it from the container before
     * adding a new one.
     */
    private var homeTeamDisposable: Disposable? = null

    private val teamRepository: TeamRepository
            by lazy {
                (getApplication<Application>() as MilbApplication).teamRepository
            }

    private val teamProvider
            by lazy {
                (getApplication<Application>() as MilbApplication).teamProvider
            }
    private val profileProvider
            by lazy {
                (getApplication<Application>() as MilbApplication).profileProvider
            }

    private val userProvider
            by lazy {
                (getApplication<Application>() as MilbApplication).userProvider
            }

    /**
     * Exposed read-only as bottomNavigationState; only onResumed writes it.
     */
    private val _bottomNavigationState = MutableLiveData<BottomNavigationUiData>()
    val bottomNavigationState: LiveData<BottomNavigationUiData> = _bottomNavigationState

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    /**
     * Observes the home team id and updates the bottom navigation state
     */
    fun onResumed() {
        // Each call replaces the previous subscription; the current one is released in onCleared.
        homeTeamDisposable?.let { compositeDisposable.remove(it) }
        // Each emitted id is looked up in teamProvider. postValue lets an emission from a non-main
        // thread update the state.
        homeTeamDisposable = profileProvider.homeTeamIdObservable
            .subscribe { id ->
                val team = teamProvider.getTeamById(id)
                if (team != null) {
                    // Profile with team set
                    _bottomNavigationState.postValue(
                        BottomNavigationUiData(isTeamSelected = true)
                    )
                } else {
                    // No team found for the home team id
                    _bottomNavigationState.postValue(
                        BottomNavigationUiData(isTeamSelected = false)
                    )
                }
            }.addTo(compositeDisposable)
    }

    fun loadTeams() {
        viewModelScope.launch {
            // Passes this ViewModel's disposable container to the repository.
            teamRepository.loadTeams(compositeDisposable)
        }
    }

    /**
     * Computed on every read and never cached. It yields null when the home team id matches no
     * team or the team has no club name.
     */
    val logoUiData: LogoUiData? get() {
        val id = profileProvider.homeTeamId
        val team = teamProvider.getTeamById(id)
                ?: return null
        return LogoUiData(id, team.clubName ?: return null)
    }

    /**
     * Compares the saved favorite and followed teams with the current selection, and updates the
     * profile only when they differ.
     */
    fun syncTeamsWithProfile() {
        val isFavoriteTeamSame = profileProvider.favoriteTeamId ==
                profileProvider.currentlySelectedFavoriteTeamId

        val followedTeamIds = profileProvider.followedTeamIds
        val currentlySelectedFollowedTeamIds = profileProvider.currentlySelectedFollowedTeamIds
        // Checking containment both ways ignores order and repeats. For example, followed [1, 2,
        // 2] and selected [2, 1] count as the same.
        val isFollowedTeamsSame =
            (followedTeamIds
                .containsAll(currentlySelectedFollowedTeamIds) &&
                    currentlySelectedFollowedTeamIds
                        .containsAll(followedTeamIds))

        // If team selected hasn't changed then do nothing
        if (isFavoriteTeamSame && isFollowedTeamsSame) return

        // Runs in a coroutine, so fetchAccessToken can suspend.
        viewModelScope.launch {
            val accessToken = userProvider.fetchAccessToken()
            // A token that is empty or only whitespace counts as blank.
            when (accessToken.isBlank()) {
                true -> {
                    // No access token: update the profile locally only
                    profileProvider.updateProfileFromLocal()
                }
                else -> {
                    // Access token present: post to service

                    profileProvider.syncCurrentlySelectedTeamsWithProfile(accessToken)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = { e ->
                                Timber.logE(TAG, e, "Error posting new user favorites preferences: ${e.message}")
                            },
                            onComplete = {
                                Timber.logD(TAG, "Post new user favorites preferences")
                            }
                        ).addTo(compositeDisposable)
                }
            }
        }
    }

    /**
     * Sends one analytics action for a bottom-navigation tab click.
     */
    fun trackBottomNavigationAction(
        isHome: Boolean,
        tabLabel: String,
        tabIndex: Int
    ) {
        val analyticsManager = (getApplication<Application>() as MilbApplication).analyticManager

        // For example, the label "Scores" gives the action name "milb first pitch : navigation :
        // scores tab click".
        val actionTitle = tabLabel.lowercase()
        val actionName = "milb first pitch : navigation : $actionTitle tab click"

        val team = teamProvider.getTeamById(profileProvider.homeTeamId)
        // The club name is sent only for the home tab, and only when the home team is known.
        val clubName = if (isHome && team != null) {
            team.clubFullName
        } else null

        // The team id is sent whenever the home team is found, whether or not the home tab was
        // clicked.
        val teamId = team?.teamId
        val action = AnalyticAction().apply {
            this.actionName = actionName
            // The title keeps the label's original case, while the action name uses the lowercased
            // form.
            this.actionTitle = tabLabel
            // The index is sent as text, so tab 2 becomes "2".
            this.actionIndex = tabIndex.toString()
            this.clubName = clubName
            this.teamId = teamId
        }
        analyticsManager.trackAction(actionName, action)
    }

    companion object {
        /**
         * Used as the log tag by syncTeamsWithProfile.
         */
        private val TAG: String = UserProvider::class.java.simpleName
    }
}
