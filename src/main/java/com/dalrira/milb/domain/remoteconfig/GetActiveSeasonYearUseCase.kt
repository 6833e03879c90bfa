/*
 * Reads the active season year from ConfigRepository as a string and returns it without parsing or
 * validation.
 */
package com.dalrira.milb.domain.remoteconfig

import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue

class GetActiveSeasonYearUseCase(
    private val configRepository: ConfigRepository
) {
    operator fun invoke(): String {
        return configRepository.stringValueFor(ConfigValue.ACTIVE_SEASON_YEAR)
    }
}
