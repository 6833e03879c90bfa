/*
 * Contract for an authentication client: signing in and out, refreshing the bearer token, and
 * reading token validity, scopes, user info and the app id. Implementations can report failures as
 * AuthenticationException tagged with an AuthErrorCode.
 */
package mlb.atbat.data.datasource

import mlb.atbat.domain.model.BearerToken
import mlb.atbat.domain.model.UserInfo

interface AuthClientDataSource {
    enum class AuthErrorCode(val errorCode: Int) {
        AUTHENTICATION_ERROR(200),
        AUTHENTICATION_NETWORK_ERROR(300),
        AUTHORIZATION_ERROR(400);
    }

    /**
     * Keeps the original throwable as the cause, so callers can branch on authErrorCode without
     * losing the underlying error.
     */
    class AuthenticationException(
        val authErrorCode: AuthErrorCode,
        throwable: Throwable,
    ) : Exception(throwable)

    suspend fun signIn(
        username: String,
        password: String,
    )

    suspend fun signOut()

    suspend fun refreshToken(): BearerToken

    fun accessTokenIsValid(): Boolean
    fun hasInvalidIdToken(): Boolean

    fun getSessionScopes(): List<String>?

    fun getUserInfoFromJsonWebToken(): UserInfo?

    fun getAccessToken(): String?

    fun getRefreshToken(): String?

    fun getAppId(): String
}
