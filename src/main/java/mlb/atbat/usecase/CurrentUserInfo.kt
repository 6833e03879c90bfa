/*
 * Exposes stored user info both as a one-off read and as a flow.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.repository.UserRepository

class CurrentUserInfo constructor(
    val userRepository: UserRepository
) {
    fun get() = userRepository.getUserInfo()
    fun getFlow() = userRepository.getUserInfoFlow()
}
