/*
 * Sends the user's one-time code to the pending magic-link flow. On success it stores the session
 * as Authenticated, clears the magic-link state and returns the session's identity. Unknown-host,
 * missing-OIDC-endpoint and UnknownError failures become ServiceNotAvailable, and other failures
 * pass through unchanged.
 */
package com.dalrira.identity.idk.impl.internal.source.interactor.auth.magiclink

import com.dalrira.identity.idk.api.IDKUseCase
import com.dalrira.identity.idk.api.exception.IDKError
import com.dalrira.identity.idk.api.model.User
import com.dalrira.identity.idk.impl.internal.idk.state.IDKMagicLinkState
import com.dalrira.identity.idk.impl.internal.idk.state.IDKSessionState
import com.okta.authfoundation.client.OidcClientResult
import java.net.UnknownHostException
import kotlinx.coroutines.flow.MutableStateFlow

internal class MagicLinkProceed(
    private val sessionState: MutableStateFlow<IDKSessionState>,
    private val magicLinkState: MutableStateFlow<IDKMagicLinkState>,
) : IDKUseCase.Auth.MagicLink.Proceed {

    override suspend fun invoke(otp: String): Result<User> {
        return runCatching {
            // When no flow is pending, this cast throws ClassCastException, which comes back as a
            // failure unchanged.
            val flow = (magicLinkState.value as IDKMagicLinkState.PendingOTP).flow
            // A rejected code throws here, before either state is written, so the flow stays
            // pending for another attempt.
            val session = flow.proceed(otp).getOrThrow()

            sessionState.value = IDKSessionState.Authenticated(session)
            magicLinkState.value = IDKMagicLinkState.Uninitialized
            return session.identity
        }.recoverCatching { exception ->
            throw when (exception) {
                is UnknownHostException,
                is OidcClientResult.Error.OidcEndpointsNotAvailableException,
                is UnknownError,
                -> IDKError.SignIn.ServiceNotAvailable
                else -> exception
            }
        }
    }
}
