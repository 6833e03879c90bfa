/*
 * Creates the top nav bar config repository from one Koin dependency resolved by type.
 */
package mlb.atbat

import mlb.atbat.data.repository.config.RemoteTopNavBarConfigRepository
import org.koin.core.definition.Definition

val RemoteTopNavBarConfigRepositoryDefinition: Definition<RemoteTopNavBarConfigRepository> = {
    RemoteTopNavBarConfigRepository(get())
}
