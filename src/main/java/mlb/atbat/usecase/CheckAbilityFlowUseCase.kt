/*
 * Re-checks an ability each time the user info flow emits, dropping any check still running when
 * newer user info arrives.
 */
package mlb.atbat.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

import mlb.atbat.domain.model.AbilityRequest
import mlb.atbat.domain.repository.UserRepository

class CheckAbilityFlowUseCase(private val userAbility: UserAbility, private val userRepository: UserRepository) {

    operator fun invoke(abilityRequest: AbilityRequest): Flow<Boolean> =
        userRepository.getUserInfoFlow().mapLatest { userAbility.checkOrFallback(abilityRequest, true) }
}
