/*
 * Runs the email-passcode step of an Okta IDX interaction-code sign-in, and its cancellation, on
 * the injected dispatcher. proceed puts the passcode into the supplied remediation and submits it.
 * If the reply offers an issue remediation, proceed exchanges it for tokens, stores them on the
 * credential from storage and returns an OktaSession. cancel submits the separate cancel
 * remediation instead. Both return failures inside Result, turning an HTTP 400 into a specific
 * sign-in error and other HTTP codes into Unknown.
 */
package com.dalrira.identity.idk.impl.internal.source.okta

import com.dalrira.identity.idk.api.exception.IDKError
import com.dalrira.identity.idk.impl.internal.idk.auth.IDKSession
import com.dalrira.identity.idk.impl.internal.idk.auth.magiclink.IDKMagicLinkFlow
import com.dalrira.identity.idk.impl.internal.source.okta.util.OktaCredentialStorage
import com.okta.authfoundation.client.OidcClientResult
import com.okta.idx.kotlin.client.InteractionCodeFlow
import com.okta.idx.kotlin.dto.IdxAuthenticator
import com.okta.idx.kotlin.dto.IdxRemediation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Both remediations come from an earlier IDX reply; proceed writes into the passcode field of
 * remediation in place, so a second call overwrites the first value.
 */
internal class OktaMagicLinkFlow(
    private val dispatcher: CoroutineDispatcher,
    private val storage: OktaCredentialStorage,
    private val interactionCodeFlow: InteractionCodeFlow,
    private val remediation: IdxRemediation,
    private val cancelRemediation: IdxRemediation,
) : IDKMagicLinkFlow {

    override suspend fun proceed(otp: String): Result<IDKSession> = withContext(dispatcher) {
        runCatching {
            // The credential is read before submitting so the tokens from the exchange can be
            // stored on it afterwards.
            val credential = storage.get()
            val authenticator = remediation.authenticators.current
                ?: throw IDKError.SignIn.Remediation("Missing Authenticator")

            // Only an email authenticator is accepted; any other kind fails before anything is
            // sent to the server.
            if (authenticator.type != IdxAuthenticator.Kind.EMAIL) {
                throw IDKError.SignIn.Remediation("Authenticator Mismatch")
            }

            val creds = remediation["credentials.passcode"]
                ?: throw IDKError.SignIn.Remediation("Missing Field")

            creds.value = otp

            val response = interactionCodeFlow.proceed(remediation).getOrThrow()
            // A reply with no issue remediation is treated as a rejected passcode and reported as
            // InvalidOtp.
            val issueRemediation = response.remediations[IdxRemediation.Type.ISSUE] ?: throw IDKError.SignIn.InvalidOtp("Invalid OTP")

            val token = interactionCodeFlow.exchangeInteractionCodeForTokens(issueRemediation).getOrThrow()
            credential.storeToken(token)

            OktaSession(dispatcher, credential)
        }.recoverCatching { e ->
            // HTTP failures are mapped to sign-in errors; anything else is passed through unchanged
            throw when (e) {
                is OidcClientResult.Error.HttpResponseException -> {
                    // For example, a 400 reply becomes InvalidPolicy and a 500 becomes Unknown;
                    // IDKError values thrown above pass through unchanged.
                    if (e.responseCode == RESPONSE400) {
                        IDKError.SignIn.InvalidPolicy("Password-less login is unsuccessful. Original error: ${e.message}")
                    } else {
                        IDKError.SignIn.Unknown(e.message)
                    }
                }
                else -> e
            }
        }
    }

    override suspend fun cancel(): Result<Unit> = withContext(dispatcher) {
        runCatching {
            Timber.d("Canceling remediation")
            interactionCodeFlow.proceed(cancelRemediation).getOrThrow()
            // Returning Unit discards the proceed response so the result fits Result<Unit>.
            Unit
        }.recoverCatching {
            throw when (it) {
                is OidcClientResult.Error.HttpResponseException -> {
                    // This uses the same mapping as proceed, except that a 400 becomes a
                    // Remediation error here.
                    if (it.responseCode == RESPONSE400) {
                        IDKError.SignIn.Remediation("Unable to cancel Magic Link: ${it.message}")
                    } else {
                        IDKError.SignIn.Unknown(it.message)
                    }
                }
                else -> it
            }
        }
    }

    private companion object {
        const val RESPONSE400 = 400
    }
}
