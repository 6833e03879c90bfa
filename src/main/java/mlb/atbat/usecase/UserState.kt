/*
 * Exposes the repository's login state as a one-off check and as flows, and runs login and logout
 * on the IO dispatcher so callers can suspend without blocking their own thread.
 */
package mlb.atbat.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mlb.atbat.domain.enumerable.LoginState
import mlb.atbat.domain.model.UserInfo
import mlb.atbat.domain.repository.UserRepository

class UserState(
    val userRepository: UserRepository
) {

    fun loginStateFlow(): Flow<LoginState> = userRepository.getUserStatusFlow()

    fun isLoggedIn() = userRepository.getUserState() == LoginState.LOGGED_IN

    /**
     * Maps each emitted LoginState to true only for LOGGED_IN; every other state yields false.
     */
    fun isLoggedInFlow(): Flow<Boolean> = userRepository.getUserStatusFlow()
        .map { it == LoginState.LOGGED_IN }

    suspend fun logout() = withContext(Dispatchers.IO) {
        userRepository.logout()
    }

    suspend fun login(username: String, password: String): UserInfo {
        return withContext(Dispatchers.IO) {
            userRepository.login(username, password)
        }
    }

}
