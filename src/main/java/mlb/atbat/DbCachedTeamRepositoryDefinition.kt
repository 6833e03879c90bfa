/*
 * Supplies TeamRepository as a DbCachedTeamRepository whose two constructor arguments Koin
 * resolves by type, without qualifiers.
 */
package mlb.atbat

import mlb.atbat.data.repository.DbCachedTeamRepository
import mlb.atbat.domain.repository.TeamRepository
import org.koin.core.definition.Definition

val DbCachedTeamRepositoryDefinition: Definition<TeamRepository> = {
    DbCachedTeamRepository(
        get(),
        get()
    )
}
