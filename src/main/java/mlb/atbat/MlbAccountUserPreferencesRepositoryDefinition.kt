/*
 * Builds the account-backed UserPreferencesRepository for Koin. ProfileServiceApi is handed over
 * as a Lazy, while the database, user and resource repositories are resolved at once and every
 * LoggingDataSource binding is collected into a list.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.datasource.LoggingDataSource
import mlb.atbat.data.network.ProfileServiceApi
import mlb.atbat.data.repository.MlbAccountUserPreferencesRepository
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.domain.repository.UserPreferencesRepository
import mlb.atbat.domain.repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * getAll returns an empty list when no LoggingDataSource is bound, so this definition still builds
 * without any logging source.
 */
internal object MlbAccountUserPreferencesRepositoryDefinition : Lambda<UserPreferencesRepository>(2), Function2<Scope, ParametersHolder, UserPreferencesRepository> {
    /**
     * inject defers resolving ProfileServiceApi until first use, so a missing definition fails
     * there, not here.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): UserPreferencesRepository =
        MlbAccountUserPreferencesRepository(
            scope.inject<ProfileServiceApi>(),
            scope.get(AtBatDatabase::class, null, null),
            scope.get(UserRepository::class, null, null),
            scope.get(ResourceRepository::class, null, null),
            scope.getAll(LoggingDataSource::class),
        )
}
