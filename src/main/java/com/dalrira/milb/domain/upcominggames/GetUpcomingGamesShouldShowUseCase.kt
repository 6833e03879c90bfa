package com.dalrira.milb.domain.upcominggames

import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue

/**
 * Use case class that handles the logic for showing or not the upcoming games sections
 */
class GetUpcomingGamesShouldShowUseCase(
    private val configRepository: ConfigRepository
) {
    /**
     * Returns whether or not the upcoming games section should show based on
     * the upcoming home games feature flag
     */
    operator fun invoke(): Boolean {
        // Visibility depends only on this flag; no other config value or game data is consulted.
        return configRepository.booleanValueFor(ConfigValue.FEATURE_FLAG_UPCOMING_HOME_GAMES)
    }
}
