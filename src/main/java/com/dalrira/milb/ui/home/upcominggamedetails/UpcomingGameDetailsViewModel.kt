/*
 * Backs the upcoming game details screen by turning a team id and a game id into a single content
 * state or a navigation event. loadData must run first: it stores both ids, records the screen
 * view, then loads promotion details in a coroutine and either emits a filled Default state or
 * navigates back. The click handlers send analytics actions and emit OpenBrowser or GoBack events.
 * The ticket fallback in onBuyTickets reads the ids saved by loadData. All collaborators come
 * lazily from the MilbApplication instance.
 */
package com.dalrira.milb.ui.home.upcominggamedetails

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logE
import com.dalrira.milb.domain.image.TeamLogoLoader
import com.dalrira.milb.domain.team.TeamProvider
import com.dalrira.milb.domain.team.data.TeamDomainModel
import com.dalrira.milb.domain.upcominggames.GetUpcomingGameTicketLinkUseCase
import com.dalrira.milb.domain.upcominggames.promotions.GetUpcomingGamePromotionDetailsUseCase
import com.dalrira.milb.domain.upcominggames.promotions.data.UpcomingGamePromotionDomainModel
import com.dalrira.milb.ui.StatefulViewModel
import com.dalrira.milb.ui.home.upcominggamedetails.data.UpcomingGameVenueModel
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticManager
import com.dalrira.milb.utility.AnalyticState
import java.time.ZonedDateTime
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The first type argument is the screen content and the second is the one-off navigation event,
 * both declared as nested sealed interfaces at the bottom.
 */
class UpcomingGameDetailsViewModel(application: Application) :
    StatefulViewModel<UpcomingGameDetailsViewModel.ContentState, UpcomingGameDetailsViewModel.NavigationEvent>(application) {

    // Analytics.
    private val analyticState = AnalyticState()
    /**
     * Every lazy dependency casts the application to MilbApplication only on first access, so a
     * wrong Application type fails at first use, not at construction.
     */
    private val analyticManager: AnalyticManager by lazy { (application as MilbApplication).analyticManager }

    // Use cases.
    private val getUpcomingGamePromotionDetailsUseCase: GetUpcomingGamePromotionDetailsUseCase by lazy {
        (application as MilbApplication).getUpcomingGamePromotionDetailsUseCase
    }

    // Providers.
    private val teamProvider: TeamProvider by lazy {
        (application as MilbApplication).teamProvider
    }

    // Loaders.
    private val teamLogoLoader: TeamLogoLoader by lazy {
        (application as MilbApplication).teamLogoLoader
    }

    // Important data.
    private var selectedTeamId: String = ""
    /**
     * Both ids stay empty until loadData receives two non-null values; onBuyTickets reads them
     * when no link was passed.
     */
    private var selectedGamePk: String = ""

    private val getUpcomingGameTicketLinkUseCase: GetUpcomingGameTicketLinkUseCase by lazy {
        (application as MilbApplication).getUpcomingGameTicketLinkUseCase
    }

    companion object {
        /**
         * Passed to logE when loadData gets a null argument.
         */
        private val TAG = UpcomingGameDetailsViewModel::class.java.simpleName
    }

    fun loadData(
        teamId: String?,
        gamePk: String?
    ) {
        // Perform null check safety.
        if (teamId != null && gamePk != null) {
            // The ids are stored before the coroutine starts, so later handlers can use them even
            // while the details are still loading.
            selectedTeamId = teamId
            selectedGamePk = gamePk

            // Fetch team data.
            val maybeSelectedTeam = teamProvider.getTeamById(selectedTeamId)
            // An unknown team id only skips screen tracking; the promotion details still load.
            maybeSelectedTeam?.let { selectedTeam ->
                trackScreenState(selectedTeam.teamFullName)
            }

            // The team lookup above runs synchronously, while the promotion fetch runs in
            // viewModelScope and ends with the ViewModel.
            viewModelScope.launch {
                // Fetch upcoming game promotion details.
                val maybeUpcomingGamePromotionDetails =
                    getUpcomingGamePromotionDetailsUseCase(selectedGamePk)
                // A null result from the use case goes to the run branch below, which navigates
                // back instead of showing an empty screen.
                maybeUpcomingGamePromotionDetails?.let { upcomingGamePromotionDetails ->
                    val maybeAwayTeam =
                        teamProvider.getTeamById(upcomingGamePromotionDetails.awayTeamId)
                    // An unknown team id falls back to TeamDomainModel.EMPTY, so the screen still
                    // renders with the logo URL built from the raw id.
                    val awayTeam = maybeAwayTeam ?: TeamDomainModel.EMPTY

                    val maybeHomeTeam =
                        teamProvider.getTeamById(upcomingGamePromotionDetails.homeTeamId)
                    val homeTeam = maybeHomeTeam ?: TeamDomainModel.EMPTY

                    // Send ui state.
                    emitContentState(
                        ContentState.Default(
                            awayTeam = awayTeam,
                            awayTeamLogoImageUrl = teamLogoLoader.constructColorUrl(
                                upcomingGamePromotionDetails.awayTeamId
                            ),
                            homeTeam = homeTeam,
                            homeTeamLogoImageUrl = teamLogoLoader.constructColorUrl(
                                upcomingGamePromotionDetails.homeTeamId
                            ),
                            date = upcomingGamePromotionDetails.gameDate,
                            promotions = upcomingGamePromotionDetails.promotions,
                            venue = UpcomingGameVenueModel(
                                upcomingGamePromotionDetails.venue.name,
                                upcomingGamePromotionDetails.venue.address,
                                upcomingGamePromotionDetails.venue.city,
                                upcomingGamePromotionDetails.venue.stateAbbreviation,
                                upcomingGamePromotionDetails.venue.postalCode
                            ),
                            ticketsLink = upcomingGamePromotionDetails.ticketsLink
                        )
                    )
                } ?: run {
                    // If for some reason we cannot load the expected promotion details, go back.
                    emitNavigationEvent(
                        NavigationEvent.GoBack
                    )
                }
            }
        } else {
            // Both values go into the log, so it shows which argument was null before the screen
            // closes.
            Timber.logE(
                TAG,
                "Attempting to open screen with teamId:$teamId and gamePk:$gamePk."
            )

            // Go back.
            emitNavigationEvent(
                NavigationEvent.GoBack
            )
        }
    }

    /**
     * The back action is recorded before the navigation event is emitted.
     */
    fun onBack() {
        trackBackButtonAction()

        emitNavigationEvent(
            NavigationEvent.GoBack
        )
    }

    /**
     * Returns true when the clip was set and false on any Throwable, including one thrown while
     * tracking, because tracking runs inside the try.
     */
    fun onCopyLocationClicked(addressToCopy: String): Boolean {
        return try {
            // Track location action.
            trackCopyLocationAction()
            // Set selected location to clipboard.
            val clipboard =
                getApplication<MilbApplication>().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The address serves as both the clip label and the copied text.
            val clip = ClipData.newPlainText(addressToCopy, addressToCopy)
            clipboard.setPrimaryClip(clip)
            // Copy successful.
            true
        } catch (e: Throwable) {
            // Copy failed.
            false
        }
    }

    /**
     * A non-empty link opens directly. An empty link makes the handler fetch one from the team's
     * urlParam and the stored gamePk. If the team lookup fails, no event is emitted.
     */
    fun onBuyTickets(link: String) {
        if (link.isNotEmpty()) {
            trackBuyTicketsAction()
            emitNavigationEvent(
                NavigationEvent.OpenBrowser(link)
            )
        } else {
            // Seek to load the URL and go to it.
            val maybeSelectedTeam = teamProvider.getTeamById(selectedTeamId)

            maybeSelectedTeam?.let { selectedTeam ->
                viewModelScope.launch {
                    // The fetched link is passed to the browser event as is, and tracking happens
                    // only after the fetch finishes.
                    val link2 = getUpcomingGameTicketLinkUseCase(selectedTeam.urlParam, selectedGamePk)
                    trackBuyTicketsAction()
                    emitNavigationEvent(
                        NavigationEvent.OpenBrowser(link2)
                    )
                }
            }
        }
    }

    /**
     * Unlike the ticket handlers, this one records no analytics action.
     */
    fun onMoreInfoClicked(url: String) {
        emitNavigationEvent(
            NavigationEvent.OpenBrowser(url)
        )
    }

    /**
     * Records the special ticket action and then opens the given URL.
     */
    fun onSpecialTicketClick(url: String) {
        trackBuySpecialTicketsAction()
        emitNavigationEvent(
            NavigationEvent.OpenBrowser(url)
        )
    }

    // Analytics.
    fun trackScreenState(
        teamName: String
    ) {
        // Build state name.
        val safeTeamName = teamName.lowercase()
        // The team name is lowercased with Kotlin's locale-independent lowercase(); for example,
        // "Sample Team" gives "milb first pitch : sample team : upcoming games".
        val stateName = "milb first pitch : $safeTeamName : upcoming games"
        // Update state.
        analyticState.pageName = stateName
        analyticState.pageType = "upcoming games"
        // The same analyticState instance is reused, so each call overwrites pageName and pageType
        // before sending.
        analyticManager.trackState(stateName, analyticState)
    }

    private fun trackBuyTicketsAction() {
        // Each action method builds a fresh AnalyticAction, unlike screen tracking, which reuses a
        // shared state object.
        val actionName = "milb first pitch : upcoming home games : buy tickets click"
        val analyticAction = AnalyticAction()
        analyticAction.actionName = actionName
        analyticAction.actionTitle = "buy tickets"
        analyticManager.trackAction(actionName, analyticAction)
    }

    private fun trackBuySpecialTicketsAction() {
        // Same pattern as the buy tickets action, with its own name and title.
        val actionName = "milb first pitch : upcoming home games : buy special tickets click"
        val analyticAction = AnalyticAction()
        analyticAction.actionName = actionName
        analyticAction.actionTitle = "buy special tickets"
        analyticManager.trackAction(actionName, analyticAction)
    }

    private fun trackBackButtonAction() {
        // Called from onBack before GoBack is emitted.
        val actionName = "milb first pitch : upcoming home games : click back arrow"
        val analyticAction = AnalyticAction()
        analyticAction.actionName = actionName
        analyticAction.actionTitle = "back arrow"
        analyticManager.trackAction(actionName, analyticAction)
    }

    private fun trackCopyLocationAction() {
        // Called from inside onCopyLocationClicked's try block.
        val actionName = "milb first pitch : upcoming home games : location click"
        val analyticAction = AnalyticAction()
        analyticAction.actionName = actionName
        analyticAction.actionTitle = "location"
        analyticManager.trackAction(actionName, analyticAction)
    }

    // UI related state and event related classes.
    sealed interface ContentState {
        /**
         * Holds everything the screen draws; either team may be TeamDomainModel.EMPTY when its id
         * was not found.
         */
        data class Default(
            val awayTeam: TeamDomainModel,
            val awayTeamLogoImageUrl: String,
            val homeTeam: TeamDomainModel,
            val homeTeamLogoImageUrl: String,
            val date: ZonedDateTime,
            val promotions: List<UpcomingGamePromotionDomainModel>,
            val venue: UpcomingGameVenueModel,
            val ticketsLink: String

        ) : ContentState
    }

    /**
     * One-off events the screen acts on once, as opposed to the lasting ContentState.
     */
    sealed interface NavigationEvent {
        data class OpenBrowser(
            val url: String
        ) : NavigationEvent

        /**
         * Emitted for user back presses, null ids and failed detail loads alike.
         */
        data object GoBack : NavigationEvent
    }
    // END UI related state and event related classes.
}
