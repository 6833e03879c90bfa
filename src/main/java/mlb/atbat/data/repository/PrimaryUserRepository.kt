/*
 * Tracks the signed-in user and the login state on top of an auth client data source, and exposes
 * them both as flows and as blocking synchronous reads. Login state lives in a MutableStateFlow
 * that starts at INITIATING and moves among LOGGED_IN, LOGGED_OUT, REFRESHING and ERROR through a
 * synchronized updater, which runs a side-effect block after each change. Those blocks keep the
 * cached user field and the user info flow in step. Getting a token first waits, with a timeout,
 * for the initial state to settle, then refreshes the token if the client reports it invalid.
 */
package mlb.atbat.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

import mlb.atbat.data.R
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.datasource.AuthClientDataSource
import mlb.atbat.domain.enumerable.LoginState
import mlb.atbat.domain.enumerable.LoginState.ERROR
import mlb.atbat.domain.enumerable.LoginState.INITIATING
import mlb.atbat.domain.enumerable.LoginState.LOGGED_IN
import mlb.atbat.domain.enumerable.LoginState.LOGGED_OUT
import mlb.atbat.domain.enumerable.LoginState.REFRESHING
import mlb.atbat.domain.exception.NotLoggedIn
import mlb.atbat.domain.model.BearerToken
import mlb.atbat.domain.model.UserInfo
import mlb.atbat.domain.repository.PlayerRepository
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.domain.repository.UserRepository
import mlb.atbat.domain.repository.UserRepository.InvalidCredentials

import timber.log.Timber

/**
 * [UserRepository].
 * The auth client can do work at initialization. To maintain sync semantics
 * a blocking return value is used.
 */
class PrimaryUserRepository(
    internal val authClientDataSource: AuthClientDataSource,
    private val applicationCoroutineScope: CoroutineScope,
    private val resourceRepository: ResourceRepository,
    private val databaseSource: AtBatDatabase,
    private val playerRepository: PlayerRepository,
) : UserRepository {

    /**
     * Returned directly while LOGGED_IN, and mirrored into userInfoState for observers.
     */
    private var userInfo: UserInfo? = null

    internal var loginState: MutableStateFlow<LoginState> = MutableStateFlow(INITIATING)

    internal val userInfoState: MutableStateFlow<UserInfo?> = MutableStateFlow(null)

    private val userInfoFlow: Flow<UserInfo?> = userInfoState
    /**
     * Collectors only see settled states; INITIATING, REFRESHING and ERROR are dropped, and
     * StateFlow conflation means a repeated value is not emitted again.
     */
    private val userStatusFlow = loginState.filter { it == LOGGED_IN || it == LOGGED_OUT }

    override fun getUserInfoFlow(): Flow<UserInfo?> {
        return userInfoFlow
    }

    override fun getUserStatusFlow(): Flow<LoginState> {
        return userStatusFlow
    }

    override fun getUserState(): LoginState {
        return loginState.value
    }

    fun setUserInfo(userInfo: UserInfo?) {
        this.userInfo = userInfo
    }

    override fun getUserInfo(): UserInfo? {
        // In INITIATING, REFRESHING or ERROR, each call re-reads the user from the JSON web token
        // and settles to LOGGED_IN or LOGGED_OUT. A failure sets ERROR and returns null, so the
        // next call tries again.
        return when (getUserState()) {
            LOGGED_OUT -> null
            LOGGED_IN -> userInfo
            else -> {
                try {
                    userInfo = authClientDataSource.getUserInfoFromJsonWebToken()
                    updateLoginState(if (userInfo != null) LOGGED_IN else LOGGED_OUT) {
                        userInfoState.tryEmit(userInfo)
                    }
                    userInfo
                } catch (e: Exception) {
                    Timber.e(e)
                    updateLoginState(ERROR) {}
                    null
                }
            }
        }
    }

    override suspend fun getCurrentUserWithValidToken(): UserInfo {
        return withContext(Dispatchers.IO) {
            // This may block in runBlocking or throw NotLoggedIn, so it runs on the IO dispatcher
            // rather than the caller's thread.
            val token: BearerToken = getValidAccessToken()
            // Writes the token onto the cached user, so the returned object carries the token that
            // was just validated.
            getUserInfo()?.accessToken = token
            return@withContext getUserInfo()
                ?: throw RuntimeException("User is null after successfully validating an access token.")
        }
    }

    override suspend fun login(username: String, password: String): UserInfo =
        try {
            authClientDataSource.signIn(username, password)
            // State becomes LOGGED_IN before the user is read from the token. If that read throws,
            // the catch below resets the state to LOGGED_OUT.
            updateLoginState(LOGGED_IN) {
                (authClientDataSource.getUserInfoFromJsonWebToken() ?: throw IllegalStateException("Unable to get current user after login"))
                    .also {
                        setUserInfo(it)
                        userInfoState.tryEmit(it)
                    }
            }
        } catch (e: Exception) {
            updateLoginState(LOGGED_OUT) {
                setUserInfo(null)
                userInfoState.tryEmit(null)
            }
            // Every failure, including a missing user after sign-in, surfaces as
            // InvalidCredentials that wraps the original cause.
            throw InvalidCredentials("Failed to login", e)
        }

    override suspend fun logout() {
        updateLoginState(LOGGED_OUT) {
            // Sign-out and cache clearing run later on the application scope, so logout returns
            // once local state is cleared, possibly before the client has signed out.
            applicationCoroutineScope.launch {
                authClientDataSource.signOut()
                clearCachedUserData()
            }
            setUserInfo(null)
            userInfoState.tryEmit(null)
        }
    }

    override fun hasInvalidIdToken(): Boolean {
        return authClientDataSource.hasInvalidIdToken()
    }

    override fun getSessionScopes(): List<String>? {
        return authClientDataSource.getSessionScopes()
    }

    @Synchronized
    private fun getValidAccessToken(): BearerToken {
        // On first use, getUserInfo settles the state from the token, and first() waits until it
        // leaves INITIATING. The wait is bounded by the resource timeout, or by 2000 ms when the
        // resource is null, and withTimeout throws if that bound is exceeded.
        if (loginState.value == INITIATING) {
            runBlocking {
                withTimeout(
                    timeMillis = resourceRepository
                        .getInt(R.integer.user_init_timeout)
                        ?.toLong()
                        ?: DEFAULT_USER_INIT_TIMEOUT,
                ) {
                    getUserInfo()
                    loginState.filter { it != INITIATING }.first()
                }
            }
        }
        // An ERROR state passes this check and continues to the token validity check.
        if (loginState.value == LOGGED_OUT) {
            throw NotLoggedIn("User is not logged in, cannot get an access token", null)
        }
        if (authClientDataSource.accessTokenIsValid()) {
            return getUserInfo()?.accessToken
                ?: throw RuntimeException("User info is null and cannot be, possible threading issue")
        }
        // The state is REFRESHING while the refresh runs. On success it becomes LOGGED_IN and the
        // new token is returned. NotLoggedIn leads to LOGGED_OUT, and any other failure is
        // rethrown with the state left at REFRESHING.
        return updateLoginState(REFRESHING) {
            kotlin.runCatching {
                runBlocking {
                    authClientDataSource.refreshToken()
                }
            }
                .onFailure(::checkExceptionAndMaybeLogout)
                .onSuccess(::updateLoginStateToLoggedIn)
                .getOrThrow()
        }
    }

    /**
     * Declared to return UserInfo so it can serve as an elvis fallback, but it always throws.
     */
    private fun checkExceptionAndMaybeLogout(e: Throwable): UserInfo {
        if (e is NotLoggedIn) {
            updateLoginState(LOGGED_OUT) {
                setUserInfo(null)
                userInfoState.tryEmit(null)
            }
        }
        throw e
    }

    private fun updateLoginStateToLoggedIn(token: BearerToken) {
        updateLoginState(LOGGED_IN) {
            // The state is already LOGGED_IN here, so getUserInfo returns the cached field. Only a
            // null cache triggers a read from the token.
            if (getUserInfo() != null) {
                getUserInfo()?.accessToken = token
            } else {
                setUserInfo(
                    authClientDataSource.getUserInfoFromJsonWebToken()
                        ?: checkExceptionAndMaybeLogout(NotLoggedIn("Unable to get user information", null)),
                )
            }
            userInfoState.tryEmit(getUserInfo())
        }
    }

    @Synchronized
    private fun <R> updateLoginState(newState: LoginState, block: (old: LoginState) -> R): R {
        Timber.i("Login is updating from ${loginState.value} to $newState")
        val oldState = loginState.value
        // The compare uses the value read just above. The block runs with oldState whether or not
        // the set took effect.
        loginState.compareAndSet(oldState, newState)
        return block(oldState)
    }

    /**
     * Clears the locally cached user data without changing the login state.
     */
    internal suspend fun clearCachedUserData() {
        // Empties the abilities, EPG games and user profile tables and resets followed player ids,
        // all on IO.
        withContext(Dispatchers.IO) {
            with(databaseSource) {
                abilitiesDao().truncateAbilities()
                epgServiceGamesDao().clear()
                userProfileDao().clear()
            }
            playerRepository.setFollowedPlayerIds(listOf())
        }
    }

    private companion object {
        /**
         * Used only when the timeout resource resolves to null.
         */
        @Deprecated("Use Resources via ResourceRepository")
        const val DEFAULT_USER_INIT_TIMEOUT = 2_000L
    }
}
