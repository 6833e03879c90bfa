/*
 * Supplies the account recovery privacy policy URL by reading the PRIVACY_POLICY_URL string from
 * ConfigRepository.
 */
package com.dalrira.milb.domain.accountrecovery

import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue

class GetAccountRecoveryPrivacyPolicyUrlUseCase(
    private val configRepository: ConfigRepository
) {
    operator fun invoke(): String = configRepository.stringValueFor(ConfigValue.PRIVACY_POLICY_URL)
}
