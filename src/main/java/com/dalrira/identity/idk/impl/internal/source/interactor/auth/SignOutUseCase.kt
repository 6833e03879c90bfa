/*
 * Signs the current session out and sets the shared state to Unauthenticated, failing with
 * NoUserSignedIn when no Authenticated session exists.
 */
package com.dalrira.identity.idk.impl.internal.source.interactor.auth

import com.dalrira.identity.idk.api.IDKUseCase
import com.dalrira.identity.idk.api.exception.IDKError
import com.dalrira.identity.idk.impl.internal.idk.state.IDKSessionState
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

internal class SignOutUseCase(
    private val sessionState: MutableStateFlow<IDKSessionState>,
) : IDKUseCase.Auth.SignOut {

    override suspend fun invoke(): Result<Unit> {
        return runCatching {
            val authenticatedState = sessionState.value as? IDKSessionState.Authenticated
            val session = authenticatedState?.session
                ?: throw IDKError.Session.NoUserSignedIn
            session
                .signOut()
                .onFailure { Timber.wtf(it, "Session with user has failed sign out") }
            sessionState.value = IDKSessionState.Unauthenticated
        }
    }
}
