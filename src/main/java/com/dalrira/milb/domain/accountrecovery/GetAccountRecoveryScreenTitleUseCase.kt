/*
 * Supplies the account recovery screen's title by reading the FORGOT_PASSWORD_TITLE string from
 * ConfigRepository on each call.
 */
package com.dalrira.milb.domain.accountrecovery

import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue

class GetAccountRecoveryScreenTitleUseCase(
    private val configRepository: ConfigRepository
) {
    operator fun invoke(): String = configRepository.stringValueFor(ConfigValue.FORGOT_PASSWORD_TITLE)
}
