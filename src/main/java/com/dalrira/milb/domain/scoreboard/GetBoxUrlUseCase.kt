/*
 * Builds a box URL by taking the configured MILB_GAME_BOX_URL template and replacing its GAME_PK
 * placeholder with the given gamePk through ConfigUtil.
 */
package com.dalrira.milb.domain.scoreboard

import com.dalrira.milb.data.config.ConfigParamPlaceholder
import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigUtil
import com.dalrira.milb.data.config.ConfigValue

class GetBoxUrlUseCase(
    private val configRepository: ConfigRepository
) {
    operator fun invoke(gamePk: String): String = ConfigUtil.replacePlaceholdersWithValues(
        mapOf(ConfigParamPlaceholder.GAME_PK to gamePk),
        configRepository.stringValueFor(ConfigValue.MILB_GAME_BOX_URL)
    )
}
