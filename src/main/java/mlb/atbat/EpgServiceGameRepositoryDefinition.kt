/*
 * Builds the EPG service game repository for Koin from eleven dependencies taken from the scope.
 * Only the API is wrapped in a Lazy and looked up when first read; every other dependency is
 * resolved when invoke runs.
 */
package mlb.atbat

import mlb.atbat.data.network.EpgServiceApi
import mlb.atbat.data.repository.EpgServiceGameRepository
import mlb.atbat.domain.repository.DeviceConfigRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EpgServiceGameRepositoryDefinition : Function2<Scope, ParametersHolder, EpgServiceGameRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EpgServiceGameRepository {
        // getDeviceConfig() is called once here, so the repository receives the value returned at
        // build time, not a repository it can query again.
        return EpgServiceGameRepository(
            // API is resolved on first use
            epgServiceApi = lazy { scope.get<EpgServiceApi>() },
            databaseSource = scope.get(),
            location = scope.get(),
            favoriteTeams = scope.get(),
            userRepository = scope.get(),
            gameSportsDataApiAdapter = scope.get(),
            dateTimeRepository = scope.get(),
            entitlementsRepository = scope.get(),
            deviceConfig = scope.get<DeviceConfigRepository>().getDeviceConfig(),
            billingRepository = scope.get(),
            remoteConfigRepository = scope.get()
        )
    }
}
