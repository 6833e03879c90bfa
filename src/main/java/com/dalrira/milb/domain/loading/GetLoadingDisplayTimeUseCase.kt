/*
 * Reads the loading-screen display time in milliseconds as a Long from the config repository,
 * switching to the IO dispatcher on each invocation.
 */
package com.dalrira.milb.domain.loading

import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLoadingDisplayTimeUseCase(
    private val configRepository: ConfigRepository
) {
    suspend operator fun invoke(): Long {
        return withContext(Dispatchers.IO){
            configRepository.longValueFor(ConfigValue.LOADING_SCREEN_DISPLAY_TIME_MS)
        }
    }
}
