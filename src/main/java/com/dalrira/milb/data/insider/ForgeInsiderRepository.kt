/*
 * Fetches a team's insider data by filling the team id into a URL template from remote config,
 * calling it through ManualApiCallService, and decoding the returned JSON text into
 * InsiderApiModel.
 */
package com.dalrira.milb.data.insider

import com.dalrira.milb.data.config.ConfigParamPlaceholder
import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigUtil
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.data.insider.data.InsiderApiModel
import com.dalrira.milb.data.remote.ManualApiCallService
import com.dalrira.milb.utility.threadLocalJson

internal class ForgeInsiderRepository(
    private val configRepository: ConfigRepository,
    private val service: ManualApiCallService
) : InsiderRepository {
    override suspend fun getInsiderData(teamId: String): InsiderApiModel {
        val paramPlaceHolders: Map<ConfigParamPlaceholder, String> = mapOf(
            ConfigParamPlaceholder.TEAM_ID to teamId
        )
        val urlFormat = configRepository.stringValueFor(ConfigValue.TEAM_INSIDER_FORGE_URL)
        val url = ConfigUtil.replacePlaceholdersWithValues(
            paramPlaceHolders,
            urlFormat
        )

        val jsonData = service.call(url)
        // The per-thread Json instance must be set, or !! throws NullPointerException; text that
        // does not match InsiderApiModel makes decoding throw to the caller.
        return threadLocalJson.get()!!.decodeFromString(jsonData)
    }
}
