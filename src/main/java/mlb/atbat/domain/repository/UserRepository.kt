/*
 * Declares login, logout and user lookups, both as snapshots and as flows of user info and login
 * state. InvalidCredentials is an IllegalArgumentException subtype carrying a message and a cause.
 */
package mlb.atbat.domain.repository

import kotlinx.coroutines.flow.Flow
import mlb.atbat.domain.enumerable.LoginState
import mlb.atbat.domain.model.UserInfo

interface UserRepository {
    suspend fun login(username: String, password: String): UserInfo

    suspend fun logout()

    fun getUserInfo(): UserInfo?

    suspend fun getCurrentUserWithValidToken(): UserInfo

    fun hasInvalidIdToken(): Boolean

    fun getUserInfoFlow(): Flow<UserInfo?>

    fun getUserState(): LoginState

    fun getUserStatusFlow(): Flow<LoginState>

    fun getSessionScopes(): List<String>?

    class InvalidCredentials(message: String, cause: Throwable?) :
        IllegalArgumentException(message, cause)
}
