/*
 * Creates the branding repository for Koin from a local and a remote branding source plus the
 * remote config repository.
 */
package mlb.atbat

import mlb.atbat.data.repository.config.ConfigBrandingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ConfigBrandingRepositoryDefinition : Function2<Scope, ParametersHolder, ConfigBrandingRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigBrandingRepository {
        // The qualifiers brandingLocal and brandingRemote choose which registered definition fills
        // each source slot, so swapping them would swap local and remote.
        return ConfigBrandingRepository(
            localSource = scope.get(named("brandingLocal")),
            remoteSource = scope.get(named("brandingRemote")),
            remoteConfigRepository = scope.get()
        )
    }
}
