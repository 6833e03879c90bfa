/*
 * Wraps one identity kit built when the provider is created and forwards each call to its auth,
 * onboarding or magicLink part, returning the kit's results unchanged. The kit is configured once,
 * with the environment chosen from the build; every call on a provider then goes through that one
 * kit, so two providers hold two separate kits.
 */
package com.dalrira.milb.domain.user

import android.content.Context
import com.dalrira.identity.idk.api.IDK
import com.dalrira.identity.idk.api.model.AccessToken
import com.dalrira.identity.idk.api.model.MagicLinkState
import com.dalrira.identity.idk.api.model.MigrationResult
import com.dalrira.identity.idk.api.model.User
import com.dalrira.identity.idk.api.model.configuration.Configuration
import com.dalrira.identity.idk.api.model.configuration.Environment
import com.dalrira.identity.idk.impl.idk
import com.dalrira.milb.BuildConfig
import com.okta.authfoundation.AuthFoundationDefaults
import kotlinx.coroutines.flow.StateFlow
import okhttp3.OkHttpClient

/**
 * The app's access to the identity kit (IDK): session migration and resume, password and
 * magic-link sign-in, sign-up, password reset and tokens. Missing input is passed on as an empty
 * string, which the kit rejects like any other invalid value.
 */
class IdentityProvider(context: Context) {

    /**
     * Passing applicationContext means an Activity given to the constructor is never handed to the
     * kit. If the Okta factory's result is not an OkHttpClient, the safe cast yields null and
     * httpClient is not called.
     */
    private val idk: IDK = idk {
        androidContext(context.applicationContext)
        // With BuildConfig.IS_USING_PROD_API true the kit targets MLBProduction; with false,
        // MLBQA.
        appConfiguration(
            Configuration(
                environment = if (BuildConfig.IS_USING_PROD_API) Environment.MLBProduction else Environment.MLBQA,
                profileServiceRelayState = PROFILE_SERVICE_RELAY_STATE,
                profileServiceClientId = PROFILE_SERVICE_CLIENT_ID,
                oktaClientId = OKTA_CLIENT_ID,
                oktaLoginRedirectURI = OKTA_LOGIN_REDIRECT_URI,
                oktaLogoutRedirectURI = OKTA_LOGOUT_REDIRECT_URI
            )
        )
        // The profile service calls go through the same client as the Okta SDK's sign-in calls.
        (AuthFoundationDefaults.okHttpClientFactory() as? OkHttpClient)?.let { httpClient(it) }
    }

    suspend fun migrateUserToV4(): MigrationResult = idk.auth.migrate()

    suspend fun resumeLastSessionIfExists(): Result<Unit> = idk.auth.resumeLastSessionIfExists()

    /**
     * Unlike most calls here this is not suspend, so it returns the kit's answer on the calling
     * thread; getRefreshToken is the same.
     */
    fun getAuthenticatedUser(): Result<User> = idk.auth.getUser()

    suspend fun signIn(username: String?, password: String?): Result<User> =
        idk.auth.signIn(username.orEmpty(), password.orEmpty())

    suspend fun signOut(): Result<Unit> = idk.auth.signOut()

    /**
     * Only email and password go through orEmpty; the birth fields stay nullable and reach the kit
     * as null when unknown, and firstName and lastName must already be non-null.
     */
    suspend fun signUp(
        email: String?,
        password: String?,
        firstName: String,
        lastName: String,
        commercialEmailsOptIn: Boolean,
        commercialEmailsOptInMiLB: Boolean,
        birthDay: Int?,
        birthMonth: Int?,
        birthYear: Int?
    ): Result<Unit> = idk.onboarding.signUp(
        email.orEmpty(),
        password.orEmpty(),
        firstName,
        lastName,
        commercialEmailsOptIn,
        commercialEmailsOptInMiLB,
        birthDay,
        birthMonth,
        birthYear
    )

    suspend fun resetPassword(email: String?): Result<Unit> = idk.onboarding.resetPassword(email.orEmpty())

    suspend fun getAccessToken(): Result<AccessToken> = idk.auth.getAccessToken()

    fun getRefreshToken(): Result<String> = idk.auth.getRefreshToken()

    /**
     * A StateFlow always carries a current value, so a new collector at once sees where the
     * magic-link flow stands; start, proceed and cancel below act through the same magicLink
     * object.
     */
    fun observeMagicLinkState(): StateFlow<MagicLinkState> = idk.auth.magicLink.observe()

    suspend fun startMagicLink(email: String?): Result<Unit> = idk.auth.magicLink.start(email.orEmpty())

    suspend fun proceedMagicLink(otp: String?): Result<User> = idk.auth.magicLink.proceed(otp.orEmpty())

    suspend fun cancelMagicLink(): Result<Unit> = idk.auth.magicLink.cancel()

    companion object {
        private const val PROFILE_SERVICE_RELAY_STATE = "YOUR_PROFILE_SERVICE_RELAY_STATE"
        private const val PROFILE_SERVICE_CLIENT_ID = "YOUR_PROFILE_SERVICE_CLIENT_ID"
        private const val OKTA_CLIENT_ID = "YOUR_OKTA_CLIENT_ID"
        private const val OKTA_LOGIN_REDIRECT_URI = "milbfirstpitch://login"
        private const val OKTA_LOGOUT_REDIRECT_URI = "milbfirstpitch://logout"
    }
}
