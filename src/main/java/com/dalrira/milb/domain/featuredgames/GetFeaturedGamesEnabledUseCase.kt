/*
 * Reads the featured-games feature flag from config as a boolean; callers invoke the use case like
 * a function.
 */
package com.dalrira.milb.domain.featuredgames

import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue

class GetFeaturedGamesEnabledUseCase(private val configRepository: ConfigRepository) {
    operator fun invoke() = configRepository.booleanValueFor(ConfigValue.FEATURE_FLAG_FEATURED_GAMES_ENABLED)
}
