/*
 * Supplies the reset password confirmation screen's description by reading
 * RESET_PASSWORD_CONFIRMATION_SUBTITLE from ConfigRepository on each call.
 */
package com.dalrira.milb.domain.accountrecovery

import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue

class GetResetPasswordConfirmationScreenDescriptionUseCase(
    private val configRepository: ConfigRepository
) {
    operator fun invoke(): String =
        configRepository.stringValueFor(ConfigValue.RESET_PASSWORD_CONFIRMATION_SUBTITLE)
}
