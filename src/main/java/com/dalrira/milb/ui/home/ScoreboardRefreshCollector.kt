/*
 * For each refreshable section emitted, calls updateScoreboardDataSet with false, true and an
 * empty list. This is the reverse flag pair of the polling collector.
 */
package com.dalrira.milb.ui.home

import com.dalrira.milb.domain.home.HomeRefreshStateProvider
import kotlinx.coroutines.flow.FlowCollector

internal class ScoreboardRefreshCollector(private val viewModel: HomeTeamViewModel) : FlowCollector<HomeRefreshStateProvider.RefreshableSection> {

    override suspend fun emit(value: HomeRefreshStateProvider.RefreshableSection) {
        viewModel.updateScoreboardDataSet(false, true, emptyList())
    }
}
