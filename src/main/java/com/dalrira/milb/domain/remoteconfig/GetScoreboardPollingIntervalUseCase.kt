/*
 * Returns the scoreboard polling interval as a Long read from ConfigRepository, in whatever unit
 * the config value uses, with no conversion.
 */
package com.dalrira.milb.domain.remoteconfig

import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue

class GetScoreboardPollingIntervalUseCase(
    private val configRepository: ConfigRepository
) {
    operator fun invoke(): Long {
        return configRepository.longValueFor(ConfigValue.SCOREBOARD_POLLING_INTERVAL)
    }
}
