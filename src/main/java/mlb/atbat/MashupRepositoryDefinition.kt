/*
 * Koin definition for the team mashup repository. The API is resolved lazily through its provider,
 * while the device config is read once, when the definition runs.
 */
package mlb.atbat

import mlb.atbat.data.repository.TeamMashupRepository
import mlb.atbat.domain.repository.DeviceConfigRepository
import mlb.atbat.domain.repository.MashupRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val MashupRepositoryDefinition: Scope.(ParametersHolder) -> MashupRepository = {
    TeamMashupRepository(
        teamMashupApi = lazy(LazyThreadSafetyMode.SYNCHRONIZED, TeamMashupApiLazyProvider(this, null, null)),
        deviceConfig = get<DeviceConfigRepository>().getDeviceConfig()
    )
}
