/*
 * Drives the upcoming-home-games card. It decides whether to show anything, reloads the home
 * team's games on each refresh event, and turns item and "See All" clicks into navigation events
 * with analytics tracking. onResumed starts one collector on the shared refresh stream and
 * onPaused stops it. Each refresh event calls loadData, which emits Loading, fetches games for a
 * date window, maps them to UI models and ends in Default or Empty. Collaborators are pulled
 * lazily from the application object on first use.
 */
package com.dalrira.milb.ui.home.upcominggames

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logI
import com.dalrira.milb.app.logW
import com.dalrira.milb.ui.StatefulViewModel
import com.dalrira.milb.ui.home.upcominggames.data.UpcomingGameDataModel
import com.dalrira.milb.utility.AnalyticAction
import timber.log.Timber
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads the upcoming games of the user's home team and exposes them as content state.
 *
 * Content states:
 * 1) Loading
 *    - upcoming games are being retrieved
 * 2) Default
 *    - a list of upcoming games is displayed
 * 3) Empty
 *    - no upcoming games are available, retrieval failed, or the card should not be shown
 */

class UpcomingGamesViewModel(
    application: Application
) : StatefulViewModel<UpcomingGamesViewModel.ContentState, UpcomingGamesViewModel.NavigationEvent>(
    application
) {
    sealed interface ContentState {
        data object Loading : ContentState
        data object Empty : ContentState
        /**
         * Only emitted with a non-empty list; an empty result becomes Empty instead.
         */
        data class Default(val upcomingGamesData: List<UpcomingGameDataModel>) : ContentState
    }

    /**
     * One-time events that notify the View class to navigate to the provided route.
     */
    sealed interface NavigationEvent {
        /**
         * Emitted by both the ticket path of onItemClick and showAllGames, each carrying a link
         * built from the home team's urlParam.
         */
        data class OpenBrowser(val url: String) : NavigationEvent
        /**
         * Emitted only when the promotions flag is on, and it carries the current home team id
         * rather than the away team.
         */
        data class GoToDetails(val teamId: String, val gamePk: String) : NavigationEvent
    }

    companion object {
        private val TAG = UpcomingGamesViewModel::class.java.simpleName

    }

    /**
     * Non-null only between onResumed and onPaused; it ensures at most one collector of refresh
     * events runs at a time.
     */
    private var refreshJob: Job? = null

    /**
     * Holds the latest load so a new load can cancel it, which keeps an older, slower request from
     * overwriting a newer state.
     */
    private var loadJob: Job? = null

    /**
     * Each provider is resolved on first access by casting the application, so that cast throws if
     * the application is not a MilbApplication.
     */
    private val userProvider by lazy { (getApplication<Application>() as MilbApplication).userProvider }
    private val teamProvider by lazy { (getApplication<Application>() as MilbApplication).teamProvider }

    private val profileProvider by lazy { (getApplication<Application>() as MilbApplication).profileProvider }

    private val teamLogoLoader by lazy { (getApplication<Application>() as MilbApplication).teamLogoLoader }

    private val analyticManager by lazy { (getApplication<Application>() as MilbApplication).analyticManager }

    private val homeRefreshStateProvider by lazy { (getApplication<Application>() as MilbApplication).homeRefreshStateProvider }


    private val getUpcomingGamesShouldShowUseCase by lazy { (getApplication<Application>() as MilbApplication).getUpcomingGamesShouldShowUseCase }

    private val getUpcomingGamesUseCase by lazy { (getApplication<Application>() as MilbApplication).getUpcomingHomeGamesUseCase }
    private val getUpcomingGameTicketLinkUseCase by lazy { (getApplication<Application>() as MilbApplication).getUpcomingGameTicketLinkUseCase }
    private val getUpcomingAllGamesLinkUseCase by lazy { (getApplication<Application>() as MilbApplication).getUpcomingAllGamesLinkUseCase }
    private val getUpcomingGamesFetchDaysUseCase by lazy { (getApplication<Application>() as MilbApplication).getUpcomingGamesFetchDaysUseCase }
    private val getUpcomingGamesPromotionsShouldShowUseCase by lazy { (getApplication<Application>() as MilbApplication).getUpcomingGamesPromotionsShouldShowUseCase }
    private val getUpcomingGamesStartDateUseCase by lazy { (getApplication<Application>() as MilbApplication).getUpcomingGamesStartDateUseCase }

    fun onResumed() {
        // The should-show check is repeated on every resume, so the card can switch to Empty
        // without any refresh event arriving.
        if (getUpcomingGamesShouldShowUseCase.invoke().not()) {
            emitContentState(ContentState.Empty)
            return
        }
        if (refreshJob == null) {
            refreshJob = viewModelScope.launch {
                // Loading happens only when the refresh stream emits, and the home team id is read
                // again for each event, so a team change is picked up on the next refresh.
                homeRefreshStateProvider.refreshEvent.collect {
                    val teamId = profileProvider.homeTeamId
                    loadData(teamId)
                }
            }
        }
    }

    fun onPaused() {
        // Only the refresh collector is stopped; a load already started through loadJob keeps
        // running and may still emit its result.
        refreshJob?.cancel()
        refreshJob = null
    }


    internal fun loadData(teamId: String) {
        // Loading is emitted synchronously, before the coroutine starts, so the UI shows it even
        // if the previous load is still being cancelled.
        emitContentState(ContentState.Loading)

        val gameDateStart = getUpcomingGamesStartDateUseCase.invoke()
        // The window is the start date plus a configured number of days; for example, a start of
        // the 10th and a value of 7 gives an end of the 17th.
        val gameDateEnd = gameDateStart.plusDays(getUpcomingGamesFetchDaysUseCase.invoke())

        // Cancelling first means only the most recent loadData call can publish Default or Empty.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                // retrieve the upcoming home games
                val upcomingHomeGames =
                    getUpcomingGamesUseCase.invoke(teamId, gameDateStart, gameDateEnd)
                Timber.logI(TAG, "Upcoming Game items to show in UI: (${upcomingHomeGames.size}) \n$upcomingHomeGames")
                // An empty fetch ends in Empty early, and no team lookups are made.
                if (upcomingHomeGames.isEmpty()) {
                    emitContentState(ContentState.Empty)
                    return@launch
                }

                // construct the UI data model from API model
                val upcomingHomeGamesData = upcomingHomeGames.map { upcomingGameApiModel ->
                    val awayTeam = teamProvider.getTeamById(upcomingGameApiModel.awayTeamId)
                    // An unknown away team does not fail the load; it just gets an empty short
                    // name while its logo URL is still built from its id.
                    val awayClubNameShort = awayTeam?.clubNameShort ?: ""
                    val opponentLogoUrl = teamLogoLoader.constructColorUrl(
                        upcomingGameApiModel.awayTeamId
                    )
                    UpcomingGameDataModel(upcomingGameApiModel, awayClubNameShort, opponentLogoUrl)
                }
                emitContentState(ContentState.Default(upcomingHomeGamesData))
            } catch (e: Exception) {
                // Cancellation is rethrown so a load superseded by a newer call ends quietly
                // instead of emitting Empty over the newer Loading state.
                if (e is CancellationException) throw e
                Timber.logW(
                    TAG,
                    e,
                    "retrieveUpcomingGames::${e.message ?: ""}"
                )
                // Any other failure shows the same Empty state as having no games, after logging a
                // warning.
                emitContentState(ContentState.Empty)
            }
        }
    }

    fun onItemClick(
        index: Int, gamePk: String, date: String
    ) {
        // get home team
        val homeTeamId = profileProvider.homeTeamId
        // If the home team cannot be found, the click is ignored, with no analytics and no
        // navigation.
        val homeTeam = teamProvider.getTeamById(homeTeamId) ?: return

        // The promotions flag selects the route: the in-app details screen when it is on,
        // otherwise the ticket link in a browser.
        if (getUpcomingGamesPromotionsShouldShowUseCase.invoke()) {
            // track analytic action
            trackUpcomingGameDetailsAction(index, homeTeam.clubFullName, date, userProvider.currentUser.isAuthenticated)
            emitNavigationEvent(NavigationEvent.GoToDetails(homeTeamId, gamePk))
            return
        }

        viewModelScope.launch {
            val urlParam = homeTeam.urlParam
            // The ticket link is resolved inside a coroutine, and tracking and navigation wait for
            // it, so the analytics event records the exact URL that is opened.
            val url = getUpcomingGameTicketLinkUseCase.invoke(urlParam, gamePk)

            // track analytic action
            trackUpcomingTicketsAction(url, homeTeam.clubFullName, homeTeam.teamId)

            emitNavigationEvent(NavigationEvent.OpenBrowser(url))
        }
    }

    fun showAllGames() {
        val homeTeamId = profileProvider.homeTeamId
        // Same guard as onItemClick: without a resolvable home team, "See All" does nothing.
        val homeTeam = teamProvider.getTeamById(homeTeamId) ?: return

        viewModelScope.launch {
            val urlParam = homeTeam.urlParam
            val url = getUpcomingAllGamesLinkUseCase.invoke(urlParam)

            // track analytic action
            trackUpcomingSeeAllAction(url, homeTeam.clubFullName, homeTeam.teamId)

            emitNavigationEvent(NavigationEvent.OpenBrowser(url))
        }
    }


    /**
     * trigger an analytics tracking event for "See All" click
     * triggered when the user clicks on the "See All" link within the "Upcoming Games" card.
     */
    private fun trackUpcomingSeeAllAction(url: String, clubFullName: String, teamID: String) {
        // The club name is lowercased inside the action name, so "Example Club" yields "... :
        // example club : upcoming home games : see all click".
        val actionName =
            "milb first pitch : team page : ${clubFullName.lowercase()} : upcoming home games : see all click"
        AnalyticAction().apply {
            this.actionName = actionName
            this.actionTitle = "see all"
            this.actionElementTargetUrl = url
            // A fixed index of "0" here and "1" for tickets separates the two link types in
            // analytics.
            this.actionIndex = "0"
            this.clubName = clubFullName
            this.teamId = teamID
        }.also { analyticManager.trackAction(actionName, it) }
    }

    /**
     * trigger an analytics tracking event for "Tickets" click
     * triggered when the user clicks on the "Tickets" link within the "Upcoming Games" item.
     */
    private fun trackUpcomingTicketsAction(url: String, clubFullName: String, teamID: String) {
        // Same pattern as the See All action, differing only in the suffix, title, index and link
        // text.
        val actionName =
            "milb first pitch : team page : ${clubFullName.lowercase()} : upcoming home games : tickets click"
        AnalyticAction().apply {
            this.actionName = actionName
            this.actionTitle = "tickets"
            this.actionElementTargetUrl = url
            this.actionIndex = "1"
            this.actionElementLinkText = "upcoming home games"
            this.clubName = clubFullName
            this.teamId = teamID
        }.also { analyticManager.trackAction(actionName, it) }
    }

    /**
     * trigger an analytics tracking event for a game click
     * triggered when the user clicks on a game item within the "Upcoming Games" card.
     */
    private fun trackUpcomingGameDetailsAction(
        index: Int, teamName: String, gameDate: String, isUserLoggedIn: Boolean
    ) {
        val actionName = "milb first pitch : upcoming home games : game click"
        AnalyticAction().apply {
            this.actionName = actionName
            // The title joins the lowercased team name and the raw date string, with no
            // reformatting of the date.
            this.actionTitle = "${teamName.lowercase()} $gameDate"
            this.actionIndex = index.toString()
            // Login state comes from userProvider.currentUser at click time and is sent as one of
            // two fixed labels.
            this.userLoginState = if (isUserLoggedIn) "logged in" else "not logged in"
        }.also { analyticManager.trackAction(actionName, it) }
    }
}
