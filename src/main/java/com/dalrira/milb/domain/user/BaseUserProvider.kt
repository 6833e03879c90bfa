/*
 * Holds the current user in a BehaviorSubject and derives its id, email and signed-in flag from
 * it, handing sign-in, sign-up, magic-link, token and sign-out work to IdentityProvider. Session
 * load, login, registration and magic-link completion all finish in prepareAuthenticatedUser. That
 * method reads the tokens, fetches an entitlement code, saves it to LocalStorage and pushes the
 * finished model into the subject. Logout signs out, clears the stored entitlements and pushes a
 * cleared model. loadUserData migrates the session before resuming it and looking up the user.
 */
package com.dalrira.milb.domain.user

import android.app.Activity
import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalrira.identity.idk.api.model.MagicLinkState
import com.dalrira.identity.idk.api.model.MigrationResult
import com.dalrira.identity.idk.api.model.User
import com.dalrira.identity.idk.impl.ext.getClaims
import com.dalrira.milb.app.logD
import com.dalrira.milb.app.logE
import com.dalrira.milb.data.local.LocalStorage
import com.dalrira.milb.data.remote.entitlements.EntitlementApiModel
import com.dalrira.milb.data.remote.entitlements.EntitlementApi
import com.dalrira.milb.domain.user.credentials.GoogleCredentialsProvider
import com.dalrira.milb.domain.user.data.UserDomainModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class BaseUserProvider(context: Context) : UserProvider {
    /**
     * Collaborators are built lazily, so none is created until a method first needs it.
     */
    private val localStorage by lazy { LocalStorage() }
    private val identityProvider by lazy { IdentityProvider(context) }
    private val entitlementsService by lazy { EntitlementApi() }
    private val credentialsProvider by lazy { GoogleCredentialsProvider }

    /**
     * Set at the very start of loadUserData, so it is true even when that load later fails, and
     * nothing here sets it back to false.
     */
    override var isUserDataLoadCalled: Boolean = false
        private set

    /**
     * Starts with EMPTY, so new subscribers get a value at once. It is written by loadUserData's
     * failure path, prepareAuthenticatedUser, logout and fetchAccessToken.
     */
    private val userSub = BehaviorSubject.createDefault(UserDomainModel.EMPTY)

    /**
     * Because of distinctUntilChanged, a new model with the same uid, such as one after a token
     * update, does not re-emit.
     */
    override val userId: Observable<String> =
        userSub.map { it.oktaUid }
            .distinctUntilChanged()

    override val userEmail: Observable<String> =
        userSub.map { it.email }
            .distinctUntilChanged()

    override val isLoggedIn: Observable<Boolean> =
        userSub.map {
            // This runs inside map, once per subscriber per emission and before
            // distinctUntilChanged filters. The key is therefore rewritten even when the signed-in
            // flag does not change.
            FirebaseCrashlytics.getInstance().setCustomKey(FB_PARAM_USER_STATE, it.oktaUid)
            it.isAuthenticated
        }
        .distinctUntilChanged()

    override val currentUser: UserDomainModel
        get() = userSub.value ?: UserDomainModel.EMPTY

    /**
     * The result emits true once entitlements are loaded for an authenticated user, or false at
     * once when there is none. A migration error is only logged, and loading goes on.
     */
    override suspend fun loadUserData(): Observable<Boolean> {
        isUserDataLoadCalled = true

        // Migrate user to V4 first
        val migrationResult = identityProvider.migrateUserToV4()
        if (migrationResult is MigrationResult.Error) {
            Timber.logE(
                TAG,
                migrationResult.exception,
                "Failed to migrate the user session: ${migrationResult.exception.message}"
            )
        }

        // This runs before the lookup below, and its result is not checked.
        identityProvider.resumeLastSessionIfExists()

        // On failure the current model keeps its fields and takes the entitlement code last saved
        // in LocalStorage.
        return identityProvider.getAuthenticatedUser().fold(
            onSuccess = { authUser ->
                prepareAuthenticatedUser(authUser).map { true }
            },
            onFailure = {
                userSub.onNext((userSub.value ?: UserDomainModel.EMPTY).copy(
                    entitlements = localStorage.entitlements
                ))
                Observable.just(false)
            }
        )
    }

    override suspend fun login(
        username: String?,
        password: String?,
        prefilledUsername: String?,
        prefilledPassword: String?,
        activityContext: Activity?
    ): Observable<UserDomainModel> {
        val result = identityProvider.signIn(username, password)

        // On failure, logout clears any partial state, and the error carries the original
        // exception when one exists.
        if (result.isFailure) {
            logout()
            return Observable.error(result.exceptionOrNull() ?: IllegalStateException("Login failed"))
        }

        // Credentials are saved only with an Activity and when the entered pair differs from the
        // prefilled one. For example, prefilled "a"/"b" entered as "a"/"b" skips saving, while
        // "a"/"c" saves.
        if (activityContext != null &&
            !(prefilledUsername == username && prefilledPassword == password)) {
            credentialsProvider.createUserCredentials(activityContext, username, password)
        }

        val authUser = result.getOrNull()
        return if (authUser != null) {
            prepareAuthenticatedUser(authUser)
        } else {
            logout()
            Observable.error(IllegalStateException("Returned user is null or unauthenticated"))
        }
    }

    /**
     * Entitlements are cleared in storage before the push, so a later fallback to LocalStorage
     * gets an empty string.
     */
    override suspend fun logout() {
        identityProvider.signOut()
        localStorage.entitlements = ""

        // Each listed field is reset to EMPTY's value on a copy of the current model. Fields not
        // listed, if any, keep their current values.
        userSub.onNext(
            userSub.value?.copy(
                isAuthenticated = UserDomainModel.EMPTY.isAuthenticated,
                firstName = UserDomainModel.EMPTY.firstName,
                lastName = UserDomainModel.EMPTY.lastName,
                email = UserDomainModel.EMPTY.email,
                oktaUid = UserDomainModel.EMPTY.oktaUid,
                oktaAccessToken = UserDomainModel.EMPTY.oktaAccessToken,
                oktaRefreshToken = UserDomainModel.EMPTY.oktaRefreshToken,
                entitlements = UserDomainModel.EMPTY.entitlements
            ) ?: UserDomainModel.EMPTY
        )
    }

    override suspend fun resetPassword(email: String?): Result<Unit> {
        return identityProvider.resetPassword(email)
    }

    /**
     * Callers get "" both on failure, which also logs out, and when the token has no raw value.
     */
    override suspend fun fetchAccessToken(): String =
        identityProvider.getAccessToken().fold(
            onSuccess = { accessToken ->
                val claims = accessToken.getClaims().getOrNull()
                val token = accessToken.rawValue

                userSub.value?.let {
                    // An unreadable claim sets oktaUid to "", so userId emits "" while
                    // isAuthenticated is left unchanged.
                    userSub.onNext(
                        it.copy(oktaUid = claims?.uid ?: "", oktaAccessToken = token ?: "")
                    )
                }
                token ?: ""
            },
            onFailure = {
                logout()
                ""  // Return empty string on failure
            }
        )

    override suspend fun register(
        email: String?,
        password: String?,
        birthDay: Int,
        birthMonth: Int,
        birthYear: Int,
        optIn: Boolean,
        activityContext: Activity?
    ): Observable<UserDomainModel> {
        val result = identityProvider.signUp(
            email,
            password,
            "",
            "",
            false,
            optIn,
            birthDay,
            birthMonth,
            birthYear
        )

        if (result.isFailure) {
            logout()
            return Observable.error(result.exceptionOrNull() ?: IllegalStateException("Registration failed"))
        }

        // Unlike login, any Activity triggers saving here. The sign-in result below is ignored,
        // and success is judged only by getAuthenticatedUser.
        activityContext?.let {
            credentialsProvider.createUserCredentials(it, email, password)
        }

        // Sign in after registration
        identityProvider.signIn(email, password)

        // Get the authenticated user
        return identityProvider.getAuthenticatedUser().fold(
            onSuccess = { prepareAuthenticatedUser(it) },
            onFailure = {
                logout()
                Observable.error(IllegalStateException("Returned user is null or unauthenticated"))
            }
        )
    }

    override suspend fun loadUserCredentials(activityContext: Activity?) =
        credentialsProvider.loadUserCredentials(activityContext)

    override suspend fun startMagicLink(username: String?): Result<Unit> {
        // A new flow starts only from NotStarted. PendingOTP fails without calling the identity
        // provider.
        return when (identityProvider.observeMagicLinkState().value) {
            is MagicLinkState.NotStarted-> {
                identityProvider.startMagicLink(username)
            }
            is MagicLinkState.PendingOTP -> {
                // User is already authenticated or in the process of authenticating
                Result.failure(IllegalStateException("User is already authenticated or in the process of authenticating"))
            }
        }
    }

    override suspend fun proceedMagicLink(otp: String?): Observable<UserDomainModel> {
        val result = when (identityProvider.observeMagicLinkState().value) {
            is MagicLinkState.NotStarted -> {
                Result.failure(IllegalStateException("Magic link flow is not initialized"))
            }
            is MagicLinkState.PendingOTP -> {
                Timber.logD(TAG, "Magic link flow completed, user is now logged in")
                identityProvider.proceedMagicLink(otp)
            }
        }

        // Any failure, whether the flow was not started or proceedMagicLink failed, logs out and
        // ends in an error observable. Otherwise exceptionOrNull was null, so getOrThrow cannot
        // throw.
        return result.exceptionOrNull()?.let { error ->
            logout()
            Timber.logE(TAG, error, error.message ?: "Error during the Magic link flow completion. ${error.message}")
            Observable.error(error)
        } ?: run {
            val authUser = result.getOrThrow()
            Timber.logD(TAG, "Returning an observable inside authUser flow after login.")
            prepareAuthenticatedUser(authUser)
        }
    }

    override suspend fun cancelMagicLink(): Result<Unit> {
        return identityProvider.cancelMagicLink()
    }

    override suspend fun observeMagicLinkState(): StateFlow<MagicLinkState> {
        return identityProvider.observeMagicLinkState()
    }

    /**
     * Missing tokens become "" in the model and in the entitlement request. The model and
     * LocalStorage change only when the returned observable is subscribed, because the writes
     * happen in doOnNext.
     */
    private suspend fun prepareAuthenticatedUser(authUser: User): Observable<UserDomainModel> {
        val uid = authUser.uid
        val accessToken = identityProvider.getAccessToken().getOrNull()?.rawValue
        val refreshToken = identityProvider.getRefreshToken().getOrNull()

        // Null tokens count as authenticated. Both null gives true, while access "x" with refresh
        // "" gives false.
        var domainUser = UserDomainModel(
            isAuthenticated = isFullyAuthenticated(accessToken, refreshToken),
            firstName = authUser.firstName ?: "",
            lastName = authUser.lastName ?: "",
            email = authUser.email ?: "",
            oktaUid = uid,
            oktaAccessToken = accessToken ?: "" ,
            oktaRefreshToken = refreshToken ?: "",
            entitlements = ""
        )

        // An API error is swapped for a default EntitlementApiModel, so this stream does not fail
        // on it. When that model, or a real response, yields no first entitlement code, the stored
        // code is used instead.
        return entitlementsService
            .getEntitlements(accessToken ?: "", uid)
            .onErrorResumeNext(Observable.just(EntitlementApiModel()))
            .map {
                domainUser = domainUser.copy(
                    entitlements = it.contents?.firstOrNull()?.entitlementCode ?: localStorage.entitlements
                )
                Timber.logD(TAG, "User after entitlements update: $domainUser")
                domainUser
            }
            .doOnNext {
                // Writing back the chosen code keeps LocalStorage in step, so a later fallback
                // sees the same value.
                localStorage.entitlements = it.entitlements
                userSub.onNext(it)
            }
    }

    /**
     * Returns false if any of the given tokens is present but empty.
     */
    private fun isFullyAuthenticated(accessToken: String?, refreshToken: String?): Boolean =
        arrayOf(accessToken, refreshToken).none { it?.isEmpty() == true }

    companion object {
        private val TAG = "BaseUserProvider"
        /**
         * Crashlytics key under which isLoggedIn records the user's uid.
         */
        private const val FB_PARAM_USER_STATE = "guid"
    }
}
