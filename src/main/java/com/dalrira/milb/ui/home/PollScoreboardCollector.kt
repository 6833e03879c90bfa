/*
 * For each emitted pollable section, passes true, false and the current items of the scoreboard UI
 * data to updateScoreboardDataSet.
 */
package com.dalrira.milb.ui.home

import com.dalrira.milb.domain.home.HomeRefreshStateProvider
import kotlinx.coroutines.flow.FlowCollector

private class PollScoreboardCollector(
    private val viewModel: HomeTeamViewModel,
    private val scoreBoardUiData: HomeTeamViewModel.ScoreBoardUiData,
) : FlowCollector<HomeRefreshStateProvider.PollableSection> {

    override suspend fun emit(value: HomeRefreshStateProvider.PollableSection) {
        // The items are read again on each emission.
        viewModel.updateScoreboardDataSet(true, false, scoreBoardUiData.items)
    }
}
