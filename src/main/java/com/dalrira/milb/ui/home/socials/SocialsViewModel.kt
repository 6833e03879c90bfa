/*
 * Drives a team socials list. While the screen is resumed, it collects home refresh events, looks
 * up the profile's home team and loads that team's social items. It then emits Loading, Empty or
 * Default content states. A click on an item records an analytics action and emits an event to
 * open its URL. onResumed and onPaused must be called in pairs, since they share refreshJob, and
 * dependencies are taken lazily from the application object.
 */
package com.dalrira.milb.ui.home.socials

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logW
import com.dalrira.milb.domain.home.HomeScreenRefreshStateProvider
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.domain.socials.GetTeamSocialsUseCase
import com.dalrira.milb.domain.socials.data.TeamSocialsDomainModel
import com.dalrira.milb.domain.team.TeamProvider
import com.dalrira.milb.domain.team.data.TeamDomainModel
import com.dalrira.milb.ui.StatefulViewModel
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticManager

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class SocialsViewModel(application: Application) :
    StatefulViewModel<SocialsViewModel.ContentState, SocialsViewModel.NavigationEvent>(application) {
    companion object {
        private val TAG = "SocialsViewModel"
    }

    /**
     * Non-null only between onResumed and onPaused, so a repeated onResumed doesn't start a second
     * collector of refresh events.
     */
    private var refreshJob: Job? = null

    private val profileProvider: ProfileProvider by lazy {
        getApplication<MilbApplication>().profileProvider
    }

    private val teamProvider: TeamProvider by lazy {
        getApplication<MilbApplication>().teamProvider
    }

    private val analyticManager: AnalyticManager by lazy {
        getApplication<MilbApplication>().analyticManager
    }

    private val homeRefreshStateProvider: HomeScreenRefreshStateProvider by lazy {
        getApplication<MilbApplication>().homeRefreshStateProvider
    }

    private val getTeamSocialsUseCase: GetTeamSocialsUseCase by lazy {
        getApplication<MilbApplication>().getTeamSocialsUseCase
    }

    fun onResumed(){
        if(refreshJob == null) {
            refreshJob = viewModelScope.launch {
                // Each refresh event triggers a reload; if no team matches the home team id, only
                // that event is skipped and collection continues.
                homeRefreshStateProvider.refreshEvent.collect {
                    val team =
                        teamProvider.getTeamById(profileProvider.homeTeamId) ?: return@collect
                    loadData(team)
                }
            }
        }
    }

    fun onPaused(){
        refreshJob?.cancel()
        refreshJob = null
    }

    private fun loadData(
        selectedTeam: TeamDomainModel
    ) {
        // Loading carries the team so the UI can show it while the fetch runs.
        emitContentState(ContentState.Loading(selectedTeam))
        val viewModelScope = viewModelScope
        // Each load is its own coroutine, separate from refreshJob, so onPaused does not cancel a
        // load already started.
        viewModelScope.launch{
            try{
                val teamSocials = getTeamSocialsUseCase(
                    selectedTeam.teamId
                )
                if(teamSocials.isEmpty()) {
                    emitContentState(ContentState.Empty)
                }else {
                    // The colour is looked up again by id and falls back to an empty string when
                    // the team isn't found.
                    val selectedTeamColor =
                        teamProvider.getTeamById(selectedTeam.teamId)?.colorCode
                            ?: ""
                    emitContentState(
                        ContentState.Default(
                            selectedTeam = selectedTeam,
                            selectedTeamColor = selectedTeamColor,
                            items = teamSocials
                        )
                    )
                }
            } catch (e: Exception) {
                // Any failure of the use case is logged and shown as Empty, the same as a team
                // with no social items.
                logW(Timber, TAG, e, "retrieveTeamSocials::${e.message ?: ""}")
                emitContentState(ContentState.Empty)
            }
        }
    }

    fun onItemClick(index: Int, name: String, url: String, teamId: String) {
        val result = teamProvider.getTeamById(teamId)
        // An unknown teamId drops the click entirely, with no analytics and no navigation.
        val team = result ?: return
        trackSocialItemClickAction(
            socialItemIndex = index,
            socialItemName = name,
            socialItemUrl = url,
            clubFullName = team.clubFullName,
            teamID = team.teamId
        )
        emitNavigationEvent(NavigationEvent.OpenBrowser(url))
    }

    private fun trackSocialItemClickAction(
        socialItemIndex: Int,
        socialItemName: String,
        socialItemUrl: String,
        clubFullName: String,
        teamID: String
    ) {
        val clubName = clubFullName.lowercase()
        val mediaName = socialItemName
        // For club "Test Club" and item "Video", this gives "milb first pitch : team page : test
        // club : social : video click".
        val completeViewName =
            "milb first pitch : team page : $clubName : social : ${
                mediaName.lowercase()
            } click"
        val analyticAction = AnalyticAction().apply {
            actionName = completeViewName
            actionElementTargetUrl = socialItemUrl
            actionIndex = socialItemIndex.toString()
            actionElementLinkText = "social"
            // The explicit receiver is needed because the local clubName, which is lowercased,
            // would otherwise shadow the property, and the property gets the unchanged full name.
            this.clubName = clubFullName
            this.teamId = teamID
        }
        analyticManager.trackAction(completeViewName, analyticAction)
    }

    /**
     * Default is only emitted with a non-empty items list; an empty result or an error becomes
     * Empty.
     */
    sealed interface ContentState {
        data class Loading(
            val selectedTeam: TeamDomainModel,
        ) : ContentState
        data object Empty : ContentState
        data class Default(
            val selectedTeam: TeamDomainModel,
            val selectedTeamColor: String,
            val items: List<TeamSocialsDomainModel>
        ) : ContentState
    }

    /**
     * One-off events for the screen to act on, as opposed to the content state.
     */
    sealed interface NavigationEvent {
        data class OpenBrowser(val url: String) : NavigationEvent
    }
}
