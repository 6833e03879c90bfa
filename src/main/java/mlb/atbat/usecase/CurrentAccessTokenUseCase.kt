/*
 * Looks up the signed-in user with a valid token, and falls back to stored user info when the
 * network fails; not being logged in gives null.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.exception.NetworkException
import mlb.atbat.domain.exception.NotLoggedIn
import mlb.atbat.domain.model.BearerToken
import mlb.atbat.domain.model.UserInfo
import mlb.atbat.domain.repository.UserRepository

class CurrentAccessTokenUseCase(private val userRepository: UserRepository) {
    suspend operator fun invoke(): UserInfo? {
        return try {
            userRepository.getCurrentUserWithValidToken()
        } catch (e: NotLoggedIn) {
            null
        } catch (e: NetworkException) {
            // The offline fallback keeps the stored info only if its token is a
            // BearerToken.AccessToken.
            userRepository.getUserInfo()?.takeIf {
                it.accessToken is BearerToken.AccessToken
            }
        }
    }
}
