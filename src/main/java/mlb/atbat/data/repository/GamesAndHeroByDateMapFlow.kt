/*
 * Re-fetches games and hero for one fixed date from the repository whenever the upstream Boolean
 * flow emits, passing each result downstream.
 */
package mlb.atbat.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import mlb.atbat.domain.model.GamesAndHero

import org.joda.time.LocalDate

internal class GamesAndHeroByDateMapFlow(
    private val flow: Flow<Boolean>,
    private val repository: EpgV3ServiceRepository,
    private val date: LocalDate
) : Flow<GamesAndHero> {
    override suspend fun collect(collector: FlowCollector<GamesAndHero>) {
        // The Boolean value itself is ignored.
        flow.collect {
            collector.emit(repository.getGamesAndHeroByDate(date))
        }
    }
}
