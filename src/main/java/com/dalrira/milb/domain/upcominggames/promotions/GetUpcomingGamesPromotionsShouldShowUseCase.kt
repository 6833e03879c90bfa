/*
 * Reports whether upcoming-game promotion details should be shown by reading a boolean feature
 * flag from the config repository on each call.
 */
package com.dalrira.milb.domain.upcominggames.promotions

import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue

class GetUpcomingGamesPromotionsShouldShowUseCase(
    private val configRepository: ConfigRepository
) {

    operator fun invoke(): Boolean {
        return configRepository.booleanValueFor(ConfigValue.FEATURE_FLAG_UHG_PROMOTION_DETAILS_ENABLED)
    }
}
