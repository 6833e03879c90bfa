/*
 * Binds PlayerRepository to DbPlayerRepository, with its one dependency resolved by type.
 */
package mlb.atbat

import mlb.atbat.data.repository.DbPlayerRepository
import mlb.atbat.domain.repository.PlayerRepository
import org.koin.core.definition.Definition

val DbPlayerRepositoryDefinition: Definition<PlayerRepository> = {
    DbPlayerRepository(get())
}
