/*
 * Reads the refresh token from the shared session state without suspending, failing with
 * NoUserSignedIn whenever that state is not Authenticated.
 */
package com.dalrira.identity.idk.impl.internal.source.interactor.auth

import com.dalrira.identity.idk.api.IDKUseCase
import com.dalrira.identity.idk.api.exception.IDKError
import com.dalrira.identity.idk.impl.internal.idk.state.IDKSessionState
import kotlinx.coroutines.flow.MutableStateFlow

internal class GetRefreshTokenUseCase(
    private val sessionState: MutableStateFlow<IDKSessionState>,
) : IDKUseCase.Auth.GetRefreshToken {

    override fun invoke(): Result<String> {
        return runCatching {
            // The as? cast turns Uninitialized or Unauthenticated into null, so both end in the
            // NoUserSignedIn failure rather than a ClassCastException.
            val authenticatedState = sessionState.value as? IDKSessionState.Authenticated
            val session = authenticatedState?.session
                ?: throw IDKError.Session.NoUserSignedIn
            session.refreshToken
        }
    }
}
