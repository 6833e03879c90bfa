/*
 * Reports whether the user repository holds an invalid ID token, returning its answer as is.
 */
package mlb.atbat.usecase.identity

import mlb.atbat.domain.repository.UserRepository

class InvalidIdTokenCheckUseCase(
    private val userRepository: UserRepository
) {
    operator fun invoke(): Boolean = userRepository.hasInvalidIdToken()
}
