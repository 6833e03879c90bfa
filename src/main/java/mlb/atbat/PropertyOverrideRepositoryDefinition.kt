/*
 * Provides a PropertyOverrideRepository backed by local storage, built from a base data source,
 * the preferences repository and the codex registered as propertyOverrideCodex.
 */
package mlb.atbat

import mlb.atbat.data.repository.config.LocalPropertyOverrideRepository
import mlb.atbat.domain.repository.config.PropertyOverrideRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object PropertyOverrideRepositoryDefinition : Function2<Scope, ParametersHolder, PropertyOverrideRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PropertyOverrideRepository {
        // The remote config repository definition injects the same qualified codex, so renaming
        // the qualifier must be done in both places.
        return LocalPropertyOverrideRepository(
            baseDataSource = scope.get(),
            preferencesRepository = scope.get(),
            propertyNameCodex = scope.get(named("propertyOverrideCodex")),
        )
    }
}
