/*
 * Builds an entitlement JWT by reading the current session ID and passing it, with the caller's
 * token provider, to the JWT repository.
 */
package mlb.atbat.usecase.session

import mlb.atbat.domain.exception.AtBatAuthenticationException
import mlb.atbat.domain.model.AuthTokenProvider
import mlb.atbat.domain.repository.session.JwtRepository
import mlb.atbat.domain.repository.session.SessionRepository

class EntitlementJwtTokenUseCase(private val sdkSessionRepository: SessionRepository, private val jwtRepository: JwtRepository) {
    @Throws(AtBatAuthenticationException::class)
    suspend operator fun invoke(authTokenProvider: AuthTokenProvider): String {
        // The session ID is read first because the JWT request takes it as an input.
        val sdkSessionId = sdkSessionRepository.getSessionId()
        return jwtRepository.getJwtToken(authTokenProvider, sdkSessionId)
    }
}
