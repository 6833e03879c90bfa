/*
 * Emits games, hero and featured content for one fixed date, fetched anew from the repository on
 * each upstream Boolean emission.
 */
package mlb.atbat.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import mlb.atbat.domain.model.GamesHeroAndFeatured

import org.joda.time.LocalDate

internal class GamesHeroAndFeaturedByDateMapFlow(private val flow: Flow<Boolean>,
                                                private val repository: EpgV3ServiceRepository,
                                                private val date: LocalDate
) : Flow<GamesHeroAndFeatured> {
    override suspend fun collect(collector: FlowCollector<GamesHeroAndFeatured>) {
        // Each collect call starts its own collection of the upstream flow.
        flow.collect {
            collector.emit(repository.getGamesHeroAndFeaturedByDate(date))
        }
    }
}
