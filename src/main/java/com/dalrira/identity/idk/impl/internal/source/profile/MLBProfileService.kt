/*
 * Registers new accounts and starts password recovery on a remote profile service over HTTP, as
 * the IDKProfileService implementation. Both operations switch to the injected dispatcher and post
 * JSON through the shared HttpClient. Each reads the response body as a String and then discards
 * it. Any thrown exception is converted into an IDKError subtype inside a Result, so callers never
 * see raw Ktor or network exceptions.
 */
package com.dalrira.identity.idk.impl.internal.source.profile

import com.dalrira.identity.idk.api.exception.IDKError
import com.dalrira.identity.idk.impl.internal.idk.onboarding.IDKProfileService
import com.dalrira.identity.idk.impl.internal.source.profile.models.CreateUserRequest
import com.dalrira.identity.idk.impl.internal.source.profile.models.Credentials
import com.dalrira.identity.idk.impl.internal.source.profile.models.Password
import com.dalrira.identity.idk.impl.internal.source.profile.models.Profile
import com.dalrira.identity.idk.impl.internal.source.profile.models.ResetPasswordRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The base URL is used only to build the two endpoint URLs below. The client id and relay state
 * are sent unchanged with every matching request.
 */
internal class MLBProfileService(
    profileServiceBaseUrl: String,
    private val dispatcher: CoroutineDispatcher,
    private val profileServiceClientId: String,
    private val profileServiceRelayState: String,
    private val client: HttpClient,
) : IDKProfileService {
    /**
     * The base URL is concatenated as given, so a base of X produces X/api/v1/users.
     */
    private val signUpUrl = "${profileServiceBaseUrl}/api/v1/users"
    private val resetPasswordUrl = "${profileServiceBaseUrl}/api/v1/authn/recovery/password"

    override suspend fun signUp(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        commercialEmailsOptIn: Boolean?,
        commercialEmailsOptInMiLB: Boolean?,
        birthDay: Int?,
        birthMonth: Int?,
        birthYear: Int?,
    ): Result<Unit> = withContext(dispatcher) {
        // Exceptions from both the post and the body read are caught here and turned into a
        // failure Result by the fold below.
        runCatching {
            // Perform request
            client.post(signUpUrl) {
                contentType(ContentType.Application.Json)

                // These are sent as query-string parameters (activate=true and namespace=mlb), not
                // in the JSON body.
                parameter("activate", true)
                parameter("namespace", "mlb")

                headers {
                    append("Client", profileServiceClientId)
                }

                // The email fills both the login and the email fields, so the account's login
                // always equals its address.
                setBody(
                    CreateUserRequest(
                        profile = Profile(
                            login = email,
                            email = email,
                            firstName = firstName,
                            lastName = lastName,
                            birthDay = birthDay,
                            birthMonth = birthMonth,
                            birthYear = birthYear,
                            commercialEmailsOptin = commercialEmailsOptIn,
                            commercialEmailsOptinMiLB = commercialEmailsOptInMiLB,
                        ),
                        credentials = Credentials(
                            password = Password(password),
                        ),
                    ),
                )
            }.body<String>()
        }.fold(
            onSuccess = { Result.success(Unit) },
            onFailure = {
                Result.failure(
                    when (it) {
                        is ClientRequestException -> {
                            // Classification depends on the server's error wording appearing in
                            // the exception message. The duplicate-email check runs first, so a
                            // message containing both phrases maps to AccountAlreadyExists.
                            if (it.message.contains("duplicate email address")) {
                                IDKError.SignUp.AccountAlreadyExists
                            } else if (it.message.contains("commonly used passwords")) {
                                IDKError.SignUp.CommonPassword
                            } else {
                                IDKError.SignUp.Unknown(cause = it)
                            }
                        }
                        is UnknownHostException -> {
                            // A host that cannot be resolved is reported as the service being
                            // unavailable.
                            IDKError.SignUp.ServiceNotAvailable
                        }
                        else -> {
                            // Server-side errors and any other exceptions land here with the
                            // original cause kept.
                            IDKError.SignUp.Unknown(cause = it)
                        }
                    },
                )
            },
        )
    }

    override suspend fun resetPassword(email: String): Result<Unit> = withContext(dispatcher) {
        // Unlike signUp, server errors (ServerResponseException) and unresolved hosts both map to
        // ServiceNotAvailable. Client errors fall through to Unknown.
        runCatching {
            client.post(resetPasswordUrl) {
                contentType(ContentType.Application.Json)
                // No Client header or query parameters are added here. Only the email and the
                // relay state from the constructor are sent.
                setBody(ResetPasswordRequest(email = email, relayState = profileServiceRelayState))
            }.body<String>()
        }.fold(
            onSuccess = { Result.success(Unit) },
            onFailure = {
                Result.failure(
                    when (it) {
                        is ServerResponseException -> IDKError.ResetPassword.ServiceNotAvailable
                        is UnknownHostException -> IDKError.ResetPassword.ServiceNotAvailable
                        else -> IDKError.ResetPassword.Unknown(cause = it)
                    },
                )
            },
        )
    }
}
