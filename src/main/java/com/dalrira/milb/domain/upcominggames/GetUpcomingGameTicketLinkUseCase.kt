/*
 * Builds the ticket link for one game by putting the team parameter and gamePk into the TEAM_ID
 * and GAME_PK placeholders of the configured specific-game tickets URL, on Dispatchers.IO.
 */
package com.dalrira.milb.domain.upcominggames

import com.dalrira.milb.data.config.ConfigParamPlaceholder
import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigUtil
import com.dalrira.milb.data.config.ConfigValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetUpcomingGameTicketLinkUseCase(
    private val configRepository: ConfigRepository
) {
    suspend operator fun invoke(teamUrlParam: String, gamePk: String) =
        withContext(Dispatchers.IO) {
            // Both values go to ConfigUtil in one map along with the template, and neither is
            // checked or trimmed here.
            return@withContext ConfigUtil.replacePlaceholdersWithValues(
                mapOf(
                    ConfigParamPlaceholder.TEAM_ID to teamUrlParam,
                    ConfigParamPlaceholder.GAME_PK to gamePk
                ),
                configRepository.stringValueFor(ConfigValue.TICKETS_PAGE_FOR_SPECIFIC_GAME_URL)
            )
        }
}
