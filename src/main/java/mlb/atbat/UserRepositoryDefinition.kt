/*
 * Koin definition for the primary user repository, resolving its auth client source, resource and
 * player repositories, database and a coroutine scope from the calling scope.
 */
package mlb.atbat

import kotlinx.coroutines.CoroutineScope
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.datasource.AuthClientDataSource
import mlb.atbat.data.repository.PrimaryUserRepository
import mlb.atbat.domain.repository.PlayerRepository
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.domain.repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The coroutine scope is looked up under a named qualifier, so a CoroutineScope must be registered
 * under exactly that name or resolution fails.
 */
val UserRepositoryDefinition: Scope.(ParametersHolder) -> UserRepository = {
    PrimaryUserRepository(
        authClientDataSource = get<AuthClientDataSource>(),
        applicationCoroutineScope = get<CoroutineScope>(named("applicationCoroutineScope")),
        resourceRepository = get<ResourceRepository>(),
        databaseSource = get<AtBatDatabase>(),
        playerRepository = get<PlayerRepository>()
    )
}
