/*
 * Provides the RemoteConfigRepository as an overridable wrapper over a base data source, using the
 * preferences repository and the propertyOverrideCodex codex.
 */
package mlb.atbat

import mlb.atbat.data.repository.config.OverridableRemoteConfigRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object RemoteConfigRepositoryDefinition : Function2<Scope, ParametersHolder, RemoteConfigRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteConfigRepository {
        // Its dependencies match those of the property override repository, including the codex
        // qualifier, so both are built against the same codex definition.
        return OverridableRemoteConfigRepository(
            baseDataSource = scope.get(),
            preferencesRepository = scope.get(),
            propertyNameCodex = scope.get(named("propertyOverrideCodex"))
        )
    }
}
