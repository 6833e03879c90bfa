/*
 * Builds the all-games tickets page link by putting the caller's team parameter into the TEAM_ID
 * placeholder of the configured tickets page URL.
 */
package com.dalrira.milb.domain.upcominggames

import com.dalrira.milb.data.config.ConfigParamPlaceholder
import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigUtil
import com.dalrira.milb.data.config.ConfigValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetUpcomingAllGamesLinkUseCase(
    private val configRepository: ConfigRepository
) {
    /**
     * Runs the config read and substitution on Dispatchers.IO, so callers must be in a coroutine.
     */
    suspend operator fun invoke(teamUrlParam: String) = withContext(Dispatchers.IO) {
        return@withContext ConfigUtil.replacePlaceholdersWithValues(
            mapOf(ConfigParamPlaceholder.TEAM_ID to teamUrlParam),
            configRepository.stringValueFor(ConfigValue.TICKETS_PAGE_URL)
        )
    }
}
