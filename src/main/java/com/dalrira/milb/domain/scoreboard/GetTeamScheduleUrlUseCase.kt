/*
 * Returns the configured MILB_TEAM_SCHEDULE_URL with its TEAM_URL_PARAM placeholder replaced by
 * the given teamUrlParam, using ConfigUtil's placeholder substitution.
 */
package com.dalrira.milb.domain.scoreboard

import com.dalrira.milb.data.config.ConfigParamPlaceholder
import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigUtil
import com.dalrira.milb.data.config.ConfigValue

class GetTeamScheduleUrlUseCase(
    private val configRepository: ConfigRepository
) {
    operator fun invoke(teamUrlParam: String): String = ConfigUtil.replacePlaceholdersWithValues(
        mapOf(ConfigParamPlaceholder.TEAM_URL_PARAM to teamUrlParam),
        configRepository.stringValueFor(ConfigValue.MILB_TEAM_SCHEDULE_URL)
    )
}
