/*
 * Supplies the terms of use URL for account recovery by reading TERMS_CONDITIONS_URL from
 * ConfigRepository.
 */
package com.dalrira.milb.domain.accountrecovery

import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue

class GetAccountRecoveryTermsOfUseUrlUseCase(
    private val configRepository: ConfigRepository
) {
    operator fun invoke(): String = configRepository.stringValueFor(ConfigValue.TERMS_CONDITIONS_URL)
}
