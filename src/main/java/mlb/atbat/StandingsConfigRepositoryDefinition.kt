/*
 * Builds the standings config repository from the beans named "stats" and "statsRemote", plus one
 * dependency resolved by type.
 */
package mlb.atbat

import mlb.atbat.data.repository.config.StandingsConfigRepositoryImpl
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val StandingsConfigRepositoryDefinition: Definition<StandingsConfigRepositoryImpl> = {
    StandingsConfigRepositoryImpl(get(named("stats")), get(named("statsRemote")), get())
}
