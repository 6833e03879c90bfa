package com.dalrira.milb.ui.home.insider

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logI
import com.dalrira.milb.app.logW
import com.dalrira.milb.domain.home.HomeScreenRefreshStateProvider
import com.dalrira.milb.domain.insider.GetInsiderItemsUseCase
import com.dalrira.milb.domain.insider.data.InsiderDomainModel
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.domain.team.TeamProvider
import com.dalrira.milb.domain.team.data.TeamDomainModel
import com.dalrira.milb.ui.StatefulViewModel
import com.dalrira.milb.ui.home.insider.data.InsiderCardModel
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class InsiderViewModel(application: Application) :
    StatefulViewModel<InsiderViewModel.ContentState, InsiderViewModel.NavigationEvent>(application) {

    /**
     * State for the Insider view
     *
     * This is a sealed interface to represent the different states of the view state.
     * This is used to represent the view state of the view.
     * The view will demonstrate different content based on this state
     *
     */
    sealed interface ContentState {
        data class Loading(val teamName: String) : ContentState
        data class Default(val teamName: String, val insiderRecycler: List<InsiderDomainModel>) : ContentState
        data object Empty : ContentState
    }

    sealed interface NavigationEvent {
        data class OpenBrowser(val url: String) : NavigationEvent
    }

    companion object {
        private const val TAG = "InsiderViewModel"
    }

    private var refreshJob: Job? = null

    private val teamProvider: TeamProvider by lazy { getApplication<MilbApplication>().teamProvider }
    private val profileProvider: ProfileProvider by lazy { getApplication<MilbApplication>().profileProvider }
    private val homeRefreshStateProvider: HomeScreenRefreshStateProvider by lazy { getApplication<MilbApplication>().homeRefreshStateProvider }
    private val analyticManager: AnalyticManager by lazy { getApplication<MilbApplication>().analyticManager }
    private val getInsiderItemsUseCase: GetInsiderItemsUseCase by lazy { getApplication<MilbApplication>().getInsiderItemsUseCase }


    fun onResumed() {
        // The null check keeps repeated onResumed calls from starting a second collector, which
        // would load everything twice per refresh event.
        if (refreshJob == null) {
            refreshJob = viewModelScope.launch {
                // collect suspends until refreshJob is cancelled, so every refresh event while
                // resumed triggers a reload.
                homeRefreshStateProvider.refreshEvent.collect {
                    // Reload the home team's insider items on every refresh event
                    val teamId = profileProvider.homeTeamId
                    val homeTeamDomainModel = teamProvider.getTeamById(teamId)
                    // If the home team cannot be resolved, nothing is loaded and the current state
                    // stays as it is.
                    if (homeTeamDomainModel != null) {
                        loadData(homeTeamDomainModel)
                    }
                }
            }
        }
    }

    fun onPaused() {
        refreshJob?.cancel()
        // Clearing the job lets the next onResumed start a fresh collector.
        refreshJob = null
    }

    /**
     * This function is used to perform the initial loading of the view
     * This function will asynchronously load forge insider resources
     */
    private fun loadData(teamDomainModel: TeamDomainModel) {
        val teamName = teamDomainModel.clubName
        emitContentState(ContentState.Loading(teamName))
        // Display metrics are read here, on the calling thread, before the coroutine starts.
        val displayMetrics = getApplication<MilbApplication>().resources.displayMetrics
        // This coroutine is separate from refreshJob, so onPaused does not cancel a load already
        // in flight, and its result is still emitted.
        viewModelScope.launch {
            try {
                val insiderItems = getInsiderItemsUseCase(teamDomainModel.teamId, displayMetrics!!)
                Timber.logI(TAG, "Insider items to show in UI: (${insiderItems.size}) \n" + insiderItems)

                // An empty result shows Empty rather than a Default with no items.
                if (insiderItems.isEmpty()) {
                    emitContentState(ContentState.Empty)
                } else {
                    emitContentState(ContentState.Default(teamName, insiderItems))
                }
            } catch (exception: Exception) {
                Timber.logW(TAG, exception, "retrieveForgeInsider::${exception.message ?: ""}")
                // Any failure ends in Empty, so the view never stays stuck on Loading.
                emitContentState(ContentState.Empty)
            }
        }
    }

    /**
     * This function will be invoked when any of the forge insider items are clicked
     * @param item the insider item that was clicked
     * @param position the index position of the insider item
     */
    fun handleInsiderItemCLicked(item: InsiderCardModel, position: Int) {
        val teamId = profileProvider.homeTeamId
        val homeTeamDomainModel = teamProvider.getTeamById(teamId)
        // The team is looked up again at click time; without one, the click is neither tracked nor
        // opened.
        if (homeTeamDomainModel != null) {
            trackInsiderItemAction(
                item.url,
                position,
                homeTeamDomainModel.clubName,
                homeTeamDomainModel.clubFullName,
                homeTeamDomainModel.teamId
            )
            emitNavigationEvent(NavigationEvent.OpenBrowser(item.url))
        }
    }

    /**
     * this function is to track the action of the insider item being clicked
     *
     * @param url the url being navigated to when the item is clicked
     */
    private fun trackInsiderItemAction(url: String, infoItemIndex: Int, clubCommonName: String, clubFullName: String, teamID: String) {
        // For clubFullName "Home Club" this gives "milb first pitch : team page : home club : team
        // insider : button click".
        val name = "milb first pitch : team page : ${clubFullName.lowercase()} : team insider : button click"
        val action = AnalyticAction()
        action.actionName = name
        action.actionElementTargetUrl = url
        // The index is sent as text, for example 0 becomes "0".
        action.actionIndex = infoItemIndex.toString()
        action.actionElementLinkText = "${clubCommonName.lowercase()} insider"
        action.clubName = clubFullName
        action.teamId = teamID
        analyticManager.trackAction(name, action)
    }
}
