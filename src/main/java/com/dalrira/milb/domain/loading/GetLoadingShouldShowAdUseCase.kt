/*
 * Reads the feature flag that decides whether an ad appears on the loading screen, fetching it
 * through the config repository on the IO dispatcher.
 */
package com.dalrira.milb.domain.loading

import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLoadingShouldShowAdUseCase(
    private val configRepository: ConfigRepository,
) {
    suspend operator fun invoke(): Boolean {
        return withContext(Dispatchers.IO) { // Ensure config retrieval is on IO thread
            configRepository.booleanValueFor(ConfigValue.FEATURE_FLAG_DISPLAY_AD_ON_LOADING_SCREEN)
        }
    }
}
