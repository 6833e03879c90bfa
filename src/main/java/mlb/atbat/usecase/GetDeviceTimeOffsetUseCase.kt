/*
 * Returns the repository's device time offset, which may be null.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.repository.DeviceTimeOffsetRepository

class GetDeviceTimeOffsetUseCase(
    private val deviceTimeOffsetRepository: DeviceTimeOffsetRepository,
) {
    operator fun invoke(): Long? = deviceTimeOffsetRepository.getTimeOffset()
}
