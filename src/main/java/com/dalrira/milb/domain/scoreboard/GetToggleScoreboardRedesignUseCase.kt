/*
 * Reads the TOGGLE_SCOREBOARD_REDESIGN flag as a boolean from the config repository on each
 * invocation.
 */
package com.dalrira.milb.domain.scoreboard

import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue

class GetToggleScoreboardRedesignUseCase(
    private val configRepository: ConfigRepository
) {
    operator fun invoke(): Boolean = configRepository.booleanValueFor(
        ConfigValue.TOGGLE_SCOREBOARD_REDESIGN
    )
}
