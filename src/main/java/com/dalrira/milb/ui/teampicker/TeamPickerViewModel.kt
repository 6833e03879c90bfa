/*
 * Runs the team picker screen's state, tab selection and analytics. loadState chooses the first
 * tab and emits a Default state holding its index and the tab list. selectTab shares selectedTab
 * and wasInitialTracked with loadState: before loadState runs, only a null tab gets past the gate,
 * so loadState is meant to come first. onNext tracks the click and, for authenticated users, syncs
 * the selected teams with the profile. While syncing it shows Loading, then moves on when the sync
 * completes or restores the earlier state on error.
 */
package com.dalrira.milb.ui.teampicker

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logD
import com.dalrira.milb.app.logE
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.domain.user.UserProvider
import com.dalrira.milb.ui.StatefulViewModel
import com.dalrira.milb.ui.teampicker.navigation.TeamPickerNavigationHelper
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticManager
import com.dalrira.milb.utility.AnalyticState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import timber.log.Timber

class TeamPickerViewModel(application: Application) :
    StatefulViewModel<TeamPickerViewModel.ContentState, Any>(application) {

    companion object {
        private const val TAG = "TeamPickerViewModel"
    }

    enum class OnboardingTeamPickerTab {
        Suggested, All
    }

    /**
     * Null until loadState sets it; the gate in selectTab compares against it.
     */
    private var selectedTab: OnboardingTeamPickerTab? = null
    /**
     * This order fixes the indexes: Suggested is 0 and All is 1. Default.selectedTabIndex points
     * into this list.
     */
    private val tabs = listOf(
        OnboardingTeamPickerTab.Suggested,
        OnboardingTeamPickerTab.All
    )
    private val userProvider: UserProvider by lazy {
        getApplication<MilbApplication>().userProvider
    }
    private val profileProvider: ProfileProvider by lazy {
        getApplication<MilbApplication>().profileProvider
    }
    private val analyticState by lazy {
        AnalyticState()
    }
    private val analyticManager: AnalyticManager by lazy {
        getApplication<MilbApplication>().analyticManager
    }

    /**
     * Becomes true at the first accepted selectTab call; after that, any tab is accepted.
     */
    private var wasInitialTracked = false

    fun loadState() {
        // For example, a profile with a non-empty primaryFavorite starts on Suggested (index 0);
        // an empty one starts on All (index 1).
        val selectedTab = if (profileProvider.currentProfile.primaryFavorite.isNotEmpty()) {
            OnboardingTeamPickerTab.Suggested
        } else {
            OnboardingTeamPickerTab.All
        }
        this.selectedTab = selectedTab
        emitContentState(
            ContentState.Default(
                tabs.indexOf(selectedTab),
                tabs
            )
        )
    }

    fun selectTab(tab: OnboardingTeamPickerTab?, partOfChain: Boolean) {
        Timber.logD(TAG, "Selected tab: $tab")
        val selectedTab = selectedTab
        // Until the first tracked selection, only the initially selected tab is accepted
        if (!wasInitialTracked && tab != selectedTab) {
            return
        }
        this.selectedTab = tab
        wasInitialTracked = true

        // This is null when the state is not Default, for example during Loading, so no tracking
        // happens while syncing.
        val isTabMatched = currentContentState.let {
            if (it !is ContentState.Default) {
                return@let null
            }

            // selectedTab was just set to tab, so a non-null tab always matches here. The index
            // branch runs only when tab is null, and then it can't match because tabs contains no
            // null.
            val x = this.selectedTab
            if (x != null) {
                tab == x
            } else {
                it.tabs[it.selectedTabIndex] == tab
            }
        }

        // Page-state analytics are sent only inside the chained flow.
        if (partOfChain && isTabMatched == true && tab != null) {
            trackTeamPickerOnboardingState(tab)
        }
    }

    fun onNext() {
        trackNextClickAction()
        // Unauthenticated users skip both the sync and the Loading state.
        if (!userProvider.currentUser.isAuthenticated) {
            Timber.logD(TAG, "User is not authenticated, will not be updating profile")
            goNext()
            return
        }

        // Taken before Loading is emitted so onError can restore it. Only a Default state is
        // restored; anything else leaves Loading on screen.
        val previousState = currentContentState
        emitContentState(ContentState.Loading)

        // goNext runs only when the sync completes. On error the previous state is shown again.
        viewModelScope.launch {
            // Results are observed on the main thread, so state emission and navigation happen
            // there.
            profileProvider.syncCurrentlySelectedTeamsWithProfile(userProvider.fetchAccessToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Timber.logE(
                            TAG,
                            it,
                            "Error posting new user favorites preferences: ${it.message}"
                        )
                        if (previousState is ContentState.Default) {
                            emitContentState(previousState)
                        }
                    },
                    onComplete = {
                        Timber.logD(TAG, "Post new user favorites preferences")
                        goNext()
                    },
                ).addTo(compositeDisposable)
        }
    }

    private fun goNext() {
        TeamPickerNavigationHelper.goNext()
    }

    private fun trackTeamPickerOnboardingState(selectedTab: OnboardingTeamPickerTab) {
        // For example, All gives "milb first pitch : onboarding : all teams".
        val pageName = "milb first pitch : onboarding : " + when (selectedTab) {
            OnboardingTeamPickerTab.Suggested -> "suggested teams"
            OnboardingTeamPickerTab.All -> "all teams"
        }
        // A single lazily created AnalyticState is reused and overwritten on each call.
        analyticManager.trackState(pageName, analyticState.apply {
            this.pageName = pageName
            pageType = "team picker"
        })
    }

    private fun trackNextClickAction() {
        analyticManager.trackAction(
            "milb first pitch : onboarding : team picker : next click",
            AnalyticAction().apply {
                actionName = "milb first pitch : onboarding : team picker : next click"
                actionTitle = "next"
            }
        )
    }

    sealed interface ContentState {
        /**
         * selectedTabIndex indexes into tabs; loadState gets it from tabs.indexOf.
         */
        data class Default(val selectedTabIndex: Int, val tabs: List<OnboardingTeamPickerTab>) : ContentState
        data object Loading : ContentState
    }
}
