/*
 * Declares a refresh-event stream, a polling stream and a suspend refresh call, with the enums
 * naming which home sections they concern.
 */
package com.dalrira.milb.domain.home

import kotlinx.coroutines.flow.Flow

interface HomeRefreshStateProvider {
    val refreshEvent: Flow<RefreshableSection>
    val poll: Flow<PollableSection>

    suspend fun refresh()

    enum class RefreshableSection {
        ALL
    }

    enum class PollableSection {
        SCOREBOARD,
    }
}
