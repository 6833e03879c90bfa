/*
 * Drives home-screen reloads through two streams: a shared flow that carries ALL whenever refresh
 * is called, and a polling flow that emits SCOREBOARD after each configured interval. The interval
 * is read from config inside the loop, as seconds turned into milliseconds, so a changed value
 * takes effect from the next cycle on.
 */
package com.dalrira.milb.domain.home

import com.dalrira.milb.app.logI
import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.domain.home.HomeRefreshStateProvider.PollableSection
import com.dalrira.milb.domain.home.HomeRefreshStateProvider.RefreshableSection

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import timber.log.Timber

class HomeScreenRefreshStateProvider(
    private val configRepository: ConfigRepository,
) : HomeRefreshStateProvider {

    /**
     * Has no replay or extra buffer: with no subscribers an emitted event is dropped, otherwise
     * refresh suspends until every subscriber has taken it.
     */
    private val _refreshEvent = MutableSharedFlow<RefreshableSection>()
    override val refreshEvent: Flow<RefreshableSection> = _refreshEvent

    /**
     * Cold flow: each collector runs its own endless loop, which stops only when that collection
     * is cancelled.
     */
    override val poll: Flow<HomeRefreshStateProvider.PollableSection> = flow {
        while (true) {
            delay(getPollingIntervalForSection(PollableSection.SCOREBOARD).toDuration(DurationUnit.MILLISECONDS))
            emit(PollableSection.SCOREBOARD)
        }
    }
        .buffer(1) // In case collection takes longer than polling interval

    override suspend fun refresh() {
        Timber.logI(TAG, "Home screen: Refresh all sections")

        _refreshEvent.emit(RefreshableSection.ALL)
    }

    private fun getPollingIntervalForSection(section: PollableSection): Long {
        // For example, a configured value of 30 gives 30000 ms between polls.
        return 1000 * when (section) {
            PollableSection.SCOREBOARD -> configRepository.longValueFor(ConfigValue.SCOREBOARD_POLLING_INTERVAL)
        }
    }

    companion object {
        private val TAG = HomeScreenRefreshStateProvider::class.java.simpleName
    }
}
