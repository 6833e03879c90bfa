/*
 * Maps every emission of an upstream Boolean flow to a fresh lookup of the games for one fixed
 * date.
 */
package mlb.atbat.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import mlb.atbat.domain.model.Game

import org.joda.time.LocalDate

internal class GamesByDateMapFlow(
    private val flow: Flow<Boolean>,
    private val repository: EpgV3ServiceRepository,
    private val date: LocalDate
) : Flow<List<Game>> {
    override suspend fun collect(collector: FlowCollector<List<Game>>) {
        flow.collect {
            // A lookup that throws ends the collection.
            collector.emit(repository.getGamesByDate(date))
        }
    }
}
