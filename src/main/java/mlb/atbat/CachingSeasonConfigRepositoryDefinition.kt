/*
 * Builds the season config repository from the Koin beans named "seasons" and "seasonsRemote",
 * plus one dependency Koin resolves by type.
 */
package mlb.atbat

import mlb.atbat.data.repository.config.CachingSeasonConfigRepository
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val CachingSeasonConfigRepositoryDefinition: Definition<CachingSeasonConfigRepository> = {
    CachingSeasonConfigRepository(get(named("seasons")), get(named("seasonsRemote")), get())
}
