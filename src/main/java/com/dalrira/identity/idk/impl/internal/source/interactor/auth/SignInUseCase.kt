/*
 * Signs in with the given credentials, stores the resulting session as Authenticated in the shared
 * state and returns that session's user.
 */
package com.dalrira.identity.idk.impl.internal.source.interactor.auth

import com.dalrira.identity.idk.api.IDKUseCase
import com.dalrira.identity.idk.api.model.User
import com.dalrira.identity.idk.impl.internal.idk.auth.IDKSessionProvider
import com.dalrira.identity.idk.impl.internal.idk.state.IDKSessionState
import kotlinx.coroutines.flow.MutableStateFlow

internal class SignInUseCase(
    private val sessionProvider: IDKSessionProvider,
    private val sessionState: MutableStateFlow<IDKSessionState>,
) : IDKUseCase.Auth.SignIn {

    override suspend fun invoke(username: String, password: String): Result<User> {
        return runCatching {
            val session = sessionProvider.signIn(username = username, password = password).getOrThrow()
            // State is written before the identity is read, so if identity holds a failure the
            // call fails yet the state stays Authenticated, which ObserveAuthStateUseCase reports
            // as Unauthenticated.
            sessionState.value = IDKSessionState.Authenticated(session)
            session.identity.getOrThrow()
        }
    }
}
