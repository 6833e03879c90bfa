/*
 * Builds the device-backed UserPreferencesRepository for Koin from the database and five
 * repositories, each looked up without a qualifier, and ignores the passed parameters. Lookups run
 * in the order they are declared, so the first missing definition in that order is the one Koin
 * reports.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.repository.DeviceUserPreferencesRepository
import mlb.atbat.domain.repository.PlayerRepository
import mlb.atbat.domain.repository.PreferencesRepository
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.domain.repository.TeamRepository
import mlb.atbat.domain.repository.UserPreferencesRepository
import mlb.atbat.domain.repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements Function2 over Scope and ParametersHolder, so the object itself can serve as a Koin
 * definition body.
 */
internal object DeviceUserPreferencesRepositoryDefinition : Lambda<UserPreferencesRepository>(2), Function2<Scope, ParametersHolder, UserPreferencesRepository> {
    /**
     * All six dependencies are resolved up front, so a missing definition fails before
     * DeviceUserPreferencesRepository is constructed.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): UserPreferencesRepository {
        // If the database lookup fails, none of the five repository lookups below it runs.
        val database: AtBatDatabase = scope.get(AtBatDatabase::class, null, null)
        val teamRepository: TeamRepository = scope.get(TeamRepository::class, null, null)
        val preferencesRepository: PreferencesRepository = scope.get(PreferencesRepository::class, null, null)
        val resourceRepository: ResourceRepository = scope.get(ResourceRepository::class, null, null)
        val playerRepository: PlayerRepository = scope.get(PlayerRepository::class, null, null)
        // This is the last lookup; once it succeeds, nothing more is resolved from the scope
        // before construction.
        val userRepository: UserRepository = scope.get(UserRepository::class, null, null)
        // Argument order differs from resolution order: playerRepository goes third, ahead of
        // preferencesRepository; keep it matching the constructor when reordering.
        return DeviceUserPreferencesRepository(
            database,
            teamRepository,
            playerRepository,
            preferencesRepository,
            resourceRepository,
            userRepository,
        )
    }
}
