/*
 * Declares what the app needs from its user layer, mixing RxJava Observables for user data, login
 * and registration with coroutine Result and StateFlow types for password reset and magic links.
 */
package com.dalrira.milb.domain.user

import android.app.Activity
import com.dalrira.identity.idk.api.model.MagicLinkState
import com.dalrira.milb.domain.user.credentials.GoogleCredentials
import com.dalrira.milb.domain.user.data.UserDomainModel
import io.reactivex.Observable
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in user of the app: session, tokens, entitlements and the saved credentials.
 */
interface UserProvider {

    val isUserDataLoadCalled: Boolean

    val userId: Observable<String>

    val userEmail: Observable<String>

    val isLoggedIn: Observable<Boolean>

    val currentUser: UserDomainModel

    suspend fun loadUserData(): Observable<Boolean>

    /**
     * Takes both the typed and the prefilled username and password plus an optional Activity; the
     * result arrives as an Observable, not a Result.
     */
    suspend fun login(
        username: String?,
        password: String?,
        prefilledUsername: String?,
        prefilledPassword: String?,
        activityContext: Activity?
    ): Observable<UserDomainModel>

    suspend fun logout()

    suspend fun resetPassword(email: String?): Result<Unit>

    suspend fun fetchAccessToken(): String

    suspend fun register(
        email: String?,
        password: String?,
        birthDay: Int,
        birthMonth: Int,
        birthYear: Int,
        optIn: Boolean,
        activityContext: Activity?
    ): Observable<UserDomainModel>

    /**
     * Nullable, so callers must handle a null result.
     */
    suspend fun loadUserCredentials(activityContext: Activity?): GoogleCredentials?

    suspend fun startMagicLink(username: String?): Result<Unit>

    /**
     * Unlike startMagicLink and cancelMagicLink, which return Result, this one yields a
     * UserDomainModel through an Observable.
     */
    suspend fun proceedMagicLink(otp: String?): Observable<UserDomainModel>

    suspend fun cancelMagicLink(): Result<Unit>

    suspend fun observeMagicLinkState(): StateFlow<MagicLinkState>
}
