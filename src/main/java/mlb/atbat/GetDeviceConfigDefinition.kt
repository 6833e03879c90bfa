/*
 * Lets Koin construct GetDeviceConfig, handing it the DeviceConfigRepository found in the current
 * scope.
 */
package mlb.atbat

import mlb.atbat.domain.repository.DeviceConfigRepository
import mlb.atbat.usecase.GetDeviceConfig
import org.koin.core.definition.Definition

val GetDeviceConfigDefinition: Definition<GetDeviceConfig> = {
    GetDeviceConfig(
        get<DeviceConfigRepository>(),
    )
}
