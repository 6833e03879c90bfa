/*
 * Calls updateSatisfiChatWithUs on the home team view model for every refreshable section emitted
 * to this collector.
 */
package com.dalrira.milb.ui.home

import com.dalrira.milb.domain.home.HomeRefreshStateProvider
import kotlinx.coroutines.flow.FlowCollector

private class ChatRefreshCollector(private val viewModel: HomeTeamViewModel) : FlowCollector<HomeRefreshStateProvider.RefreshableSection> {

    /**
     * The value itself is not read.
     */
    override suspend fun emit(value: HomeRefreshStateProvider.RefreshableSection) {
        viewModel.updateSatisfiChatWithUs()
    }
}
