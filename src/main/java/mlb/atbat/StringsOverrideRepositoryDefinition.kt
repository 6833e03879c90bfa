/*
 * Module-internal binding for the strings override repository, built from the two stringsOverride
 * beans, one dependency resolved by type and the appVersion bean.
 */
package mlb.atbat

import mlb.atbat.data.repository.config.StringsOverrideRepository
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val StringsOverrideRepositoryDefinition: Definition<StringsOverrideRepository> = {
    StringsOverrideRepository(
        get(named("stringsOverride")),
        get(named("stringsOverrideRemote")),
        get(),
        get(named("appVersion"))
    )
}
