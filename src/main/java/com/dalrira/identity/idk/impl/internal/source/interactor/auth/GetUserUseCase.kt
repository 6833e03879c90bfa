/*
 * Returns the signed-in user from the shared session state as a Result, failing with
 * NoUserSignedIn when the state is not Authenticated.
 */
package com.dalrira.identity.idk.impl.internal.source.interactor.auth

import com.dalrira.identity.idk.api.IDKUseCase
import com.dalrira.identity.idk.api.exception.IDKError
import com.dalrira.identity.idk.api.model.User
import com.dalrira.identity.idk.impl.internal.idk.state.IDKSessionState
import kotlinx.coroutines.flow.MutableStateFlow

internal class GetUserUseCase(
    private val sessionState: MutableStateFlow<IDKSessionState>,
) : IDKUseCase.Auth.GetUser {

    override fun invoke(): Result<User> {
        return runCatching {
            val authenticatedState = sessionState.value as? IDKSessionState.Authenticated
            val session = authenticatedState?.session
                ?: throw IDKError.Session.NoUserSignedIn
            // The session's identity is itself a Result; getOrThrow rethrows its failure so
            // runCatching returns it as this call's failure.
            session.identity.getOrThrow()
        }
    }
}
