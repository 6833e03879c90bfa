/*
 * Supplies the account recovery help URL by reading the FAQ_URL string from ConfigRepository.
 */
package com.dalrira.milb.domain.accountrecovery

import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue

class GetAccountRecoveryHelpUrlUseCase(
    private val configRepository: ConfigRepository
) {
    operator fun invoke(): String = configRepository.stringValueFor(ConfigValue.FAQ_URL)
}
