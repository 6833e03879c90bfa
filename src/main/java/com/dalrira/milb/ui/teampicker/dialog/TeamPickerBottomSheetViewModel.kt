/*
 * Base view model for a team picker sheet. It merges the profile's home, favourite and followed
 * team ids with the full team list into one content state, and leaves the selection handlers and
 * the check-mark flag to subclasses. Services are taken lazily from the application object on
 * first use. Each call to loadData replaces the previous subscription, and the navigation and
 * analytics helpers send events without touching the list state.
 */
package com.dalrira.milb.ui.teampicker.dialog

import android.app.Application
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logE
import com.dalrira.milb.domain.image.TeamLogoLoader
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.domain.team.TeamProvider
import com.dalrira.milb.domain.team.data.TeamDomainModel
import com.dalrira.milb.ui.StatefulViewModel
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticManager
import com.dalrira.milb.utility.AnalyticState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

abstract class TeamPickerBottomSheetViewModel(app: Application) :
    StatefulViewModel<TeamPickerBottomSheetViewModel.ContentState, TeamPickerBottomSheetViewModel.NavigationEvent>(
        app
    ) {

    companion object {
        private const val TAG = "TeamPickerBottomSheetViewModel"
    }

    // analytics
    protected val analyticState: AnalyticState by lazy { AnalyticState() }

    protected val analyticManager: AnalyticManager by lazy {
        getApplication<MilbApplication>().analyticManager
    }

    protected val profileProvider: ProfileProvider by lazy {
        getApplication<MilbApplication>().profileProvider
    }

    protected val teamProvider: TeamProvider by lazy {
        getApplication<MilbApplication>().teamProvider
    }

    val teamLogoLoader: TeamLogoLoader by lazy { getApplication<MilbApplication>().teamLogoLoader }

    /**
     * Holds the current loadData subscription so that a repeated call can drop it before
     * subscribing again.
     */
    private var dataDisposable: Disposable? = null

    /**
     * loadData builds only Team rows; Default rows are not produced in this class.
     */
    sealed interface PickerItem {
        data class Default(
            val isSelected: Boolean
        ) : PickerItem
        data class Team(
            val team: TeamDomainModel,
            val isSelected: Boolean,
            val isFavourite: Boolean
        ) : PickerItem
    }

    /**
     * loadData always passes false for showFooter and takes showCheckSelection from the subclass.
     */
    sealed interface ContentState {
        data class Default(
            val showCheckSelection: Boolean,
            val showFooter: Boolean,
            val items: List<PickerItem>
        ) : ContentState
    }

    sealed interface NavigationEvent {
        object NavigatingToFollowTeamsInSettings : NavigationEvent
    }

    /**
     * combineLatest first emits after all four sources have emitted once, then again whenever any
     * of them changes. For example, with favourite "A", followed ["C","B"] and home "B", the rows
     * are A (favourite, not selected) followed by B and C sorted by club full name, with B marked
     * selected.
     */
    open fun loadData() {
        val homeTeamId = profileProvider.homeTeamIdObservable
        val currentlySelectedFavoriteTeamId = profileProvider.currentlySelectedFavoriteTeamIdObservable
        val currentlySelectedFollowedTeamIds = profileProvider.currentlySelectedFollowedTeamIdsObservable

        val allTeams = teamProvider.allMilbTeams()

        // favorite team first
        val data = Observables.combineLatest(
            homeTeamId, currentlySelectedFavoriteTeamId, currentlySelectedFollowedTeamIds, allTeams
        ) { selectedTeamId, favoriteTeamId, followedTeamIds, allTeams ->

            val items = mutableListOf<PickerItem>()

            // The favourite row appears only if its id matches a team in the list. A team that is
            // both favourite and followed gets a row in each step.
            allTeams.find { it.teamId == favoriteTeamId }?.let {
                items.add(PickerItem.Team(it, it.teamId == selectedTeamId, true))
            }

            // followed teams
            allTeams.filter {
                followedTeamIds.contains(it.teamId)
            }
                .sortedBy {
                    it.clubFullName
                }
                .forEach {
                    items.add(PickerItem.Team(it, it.teamId == selectedTeamId, false))
                }

            // The state is emitted from inside the combiner, so the subscriber below handles only
            // errors.
            emitContentState(ContentState.Default(showCheckSelection(), false, items))
        }
            .observeOn(AndroidSchedulers.mainThread())

        // CompositeDisposable.remove also disposes the old subscription, so repeated calls do not
        // leave two streams emitting states.
        dataDisposable?.let { compositeDisposable.remove(it) }
        // An error is only logged, and it ends the stream, so no further states arrive until
        // loadData runs again.
        dataDisposable = data.subscribeBy(onError = { error ->
            logE(Timber, TAG, error, error.message ?: "")
        }).addTo(compositeDisposable)
    }

    abstract fun showCheckSelection(): Boolean

    abstract fun onSelectTeam(itemPosition: Int, teamId: String)

    abstract fun onSelectDefault()

    /**
     * Sends a one-off navigation event and leaves the content state unchanged.
     */
    fun openFollowMoreTeams() {
        emitNavigationEvent(NavigationEvent.NavigatingToFollowTeamsInSettings)
    }

    // -------------------- Analytics --------------------------

    fun trackState() {
        analyticState.pageName = "milb first pitch : teams"
        analyticState.pageType = "teams"
        analyticState.pageSubType = "favorites"
        // The followed ids come first and the favourite id is appended, e.g. ["B","C"] and "A"
        // give "B,C,A".
        analyticState.userFavoriteTeams =
            (profileProvider.currentlySelectedFollowedTeamIds + profileProvider.currentlySelectedFavoriteTeamId).joinToString(",")
        analyticManager.trackStateIfDirty("milb first pitch : teams", analyticState)
    }

    /**
     * If the lookup finds no team, the title and club name are sent as null, while the team id and
     * the row index, as a string, are still sent.
     */
    protected fun trackTeamSelectAction(itemPosition: Int, teamId: String) {
        val team = teamProvider.getTeamById(teamId)
        val clubName = team?.clubFullName
        val analyticAction = AnalyticAction().apply {
            actionName = "milb first pitch : teams : favorites : team select click"
            actionTitle = clubName
            actionIndex = itemPosition.toString()
            this.clubName = clubName
            this.teamId = teamId
        }
        analyticManager.trackAction(
            "milb first pitch : teams : favorites : team select click",
            analyticAction
        )
    }
}
