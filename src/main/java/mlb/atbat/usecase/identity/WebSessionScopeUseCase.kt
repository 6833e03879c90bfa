/*
 * Reports whether the user's session scopes include web_session. It gives null when the scopes are
 * null or empty, and true or false otherwise.
 */
package mlb.atbat.usecase.identity

import mlb.atbat.domain.repository.UserRepository

const val SESSION_SCOPE = "web_session"

class WebSessionScopeUseCase(private val userRepository: UserRepository) {
    operator fun invoke(): Boolean? {
        return userRepository.getSessionScopes()
            ?.takeIf { it.isNotEmpty() }
            ?.contains(SESSION_SCOPE)
    }
}
