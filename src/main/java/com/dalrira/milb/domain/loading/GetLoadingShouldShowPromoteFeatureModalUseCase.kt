/*
 * Decides, on the IO dispatcher, whether the loading screen shows the promote-feature modal by
 * combining a remote config flag with local storage.
 */
package com.dalrira.milb.domain.loading

import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.data.local.LocalStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLoadingShouldShowPromoteFeatureModalUseCase(
    private val configRepository: ConfigRepository,
    private val localStorage: LocalStorage,
) {
    suspend operator fun invoke(): Boolean {
        return withContext(Dispatchers.IO) {
            val remoteConfigValue = configRepository.booleanValueFor(ConfigValue.DISPLAY_LOGIN_FEATURE_MODAL)
            // True only if config enables the modal and it has not been shown yet; a false config
            // value skips the storage read.
            return@withContext remoteConfigValue && !localStorage.isPromoteFeatureShown()
        }
    }
}
