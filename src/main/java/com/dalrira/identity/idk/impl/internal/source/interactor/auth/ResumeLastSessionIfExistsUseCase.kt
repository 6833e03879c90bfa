/*
 * Looks up a previously stored session and records the outcome in the shared session state, so
 * after a successful call that state is either Authenticated or Unauthenticated.
 */
package com.dalrira.identity.idk.impl.internal.source.interactor.auth

import com.dalrira.identity.idk.api.IDKUseCase
import com.dalrira.identity.idk.impl.internal.idk.auth.IDKSessionProvider
import com.dalrira.identity.idk.impl.internal.idk.state.IDKSessionState
import kotlinx.coroutines.flow.MutableStateFlow

internal class ResumeLastSessionIfExistsUseCase(
    private val oktaSessionProvider: IDKSessionProvider,
    private val sessionState: MutableStateFlow<IDKSessionState>
) : IDKUseCase.Auth.ResumeLastSessionIfExists {

    override suspend fun invoke(): Result<Unit> {
        // If fetchLastSession throws, runCatching returns the failure and the state is left as it
        // was, for example still Uninitialized.
        return runCatching {
            val existingSession = oktaSessionProvider.fetchLastSession()
            if (existingSession != null) {
                sessionState.value = IDKSessionState.Authenticated(existingSession)
            } else {
                sessionState.value = IDKSessionState.Unauthenticated
            }
        }
    }
}
