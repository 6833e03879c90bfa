/*
 * Returns the device config straight from DeviceConfigRepository.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.model.DeviceConfig
import mlb.atbat.domain.repository.DeviceConfigRepository

class GetDeviceConfig(
    private val deviceConfigRepository: DeviceConfigRepository,
) {
    operator fun invoke(): DeviceConfig {
        return deviceConfigRepository.getDeviceConfig()
    }
}
