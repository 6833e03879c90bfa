package mlb.atbat.usecase.identity

import mlb.atbat.domain.repository.UserRepository

class WebSessionScopeUseCase(private val userRepository: UserRepository) {
    operator fun invoke(): Boolean? {
        // Null when scopes are missing or empty, otherwise whether SESSION_SCOPE is present.
        return userRepository.getSessionScopes()
            ?.takeIf { it.isNotEmpty() }
            ?.contains(SESSION_SCOPE)
    }
}
