/*
 * Supplies the account recovery screen's description text by reading the FORGOT_PASSWORD_SUBTITLE
 * string from ConfigRepository.
 */
package com.dalrira.milb.domain.accountrecovery

import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue

class GetAccountRecoveryScreenDescriptionUseCase(
    private val configRepository: ConfigRepository
) {
    operator fun invoke(): String =
        configRepository.stringValueFor(ConfigValue.FORGOT_PASSWORD_SUBTITLE)
}
