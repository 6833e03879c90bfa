/*
 * Builds the item list for the news team picker and lets the user choose which team drives news.
 * `loadData` merges four sources: the stored news team id, the favorite team id, the followed team
 * ids and all teams. It rebuilds the whole list each time any of them emits, then pushes the
 * result through `emitContentState`. The selection handlers write the chosen id back through
 * `profileProvider.setNewsTeamId`.
 */
package com.dalrira.milb.ui.teampicker.dialog.news

import android.app.Application
import com.dalrira.milb.app.logE
import com.dalrira.milb.domain.team.data.TeamDomainModel
import com.dalrira.milb.ui.teampicker.dialog.TeamPickerBottomSheetViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class TeamPickerNewsBottomSheetViewModel(application: Application) : TeamPickerBottomSheetViewModel(application) {
    companion object {
        private val TAG = TeamPickerNewsBottomSheetViewModel::class.java.simpleName
    }

    override fun loadData() {
        // Clearing first drops any earlier subscription, so calling `loadData` again does not
        // leave two combined streams emitting states.
        compositeDisposable.clear()
        Observable.combineLatest(
            profileProvider.newsTeamIdObservable, profileProvider.currentlySelectedFavoriteTeamIdObservable,
            profileProvider.currentlySelectedFollowedTeamIdsObservable, teamProvider.allMilbTeams(),
            { selectedTeamId: String, favoriteTeamId: String, followedTeamIds: List<String>, allTeams: List<TeamDomainModel> ->
                val data: MutableList<PickerItem> = mutableListOf()

                // An empty stored news team id marks the default entry as selected, which matches
                // what `onSelectDefault` writes.
                data.add(PickerItem.Default(selectedTeamId.isEmpty()))

                // The favorite is added only if its id matches a team in the list. The last
                // argument flags it as the favorite.
                allTeams.firstOrNull { it.teamId == favoriteTeamId }?.let { favoriteTeam ->
                    data.add(PickerItem.Team(favoriteTeam, favoriteTeam.teamId == selectedTeamId, true))
                }

                // Followed teams are ordered by `clubFullName` and flagged as not favorite.
                allTeams.filter { followedTeamIds.contains(it.teamId) }.sortedBy { it.clubFullName }
                    .forEach { followedTeam ->
                        data.add(PickerItem.Team(followedTeam, followedTeam.teamId == selectedTeamId, false))
                    }

                // For example, if no team matches the favorite and none are followed, `data` holds
                // only the default entry, so the count is 1 and the footer is shown.
                val hasNoItemsOtherThanDefault = data.count() <= 1
                val state = ContentState.Default(
                    showCheckSelection = showCheckSelection(),
                    showFooter = hasNoItemsOtherThanDefault,
                    items = data
                )

                emitContentState(state)
            }
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { e -> Timber.logE(TAG, e, e.message ?: "") },
            )
            .addTo(compositeDisposable)
    }

    override fun onSelectDefault() {
        profileProvider.setNewsTeamId("")
    }

    override fun onSelectTeam(itemPosition: Int, teamId: String) {
        profileProvider.setNewsTeamId(teamId)
        trackTeamSelectAction(itemPosition, teamId)
    }

    override fun showCheckSelection(): Boolean = true
}
