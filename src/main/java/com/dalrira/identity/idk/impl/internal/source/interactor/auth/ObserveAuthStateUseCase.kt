/*
 * Exposes the shared session state as a StateFlow of public AuthState values, derived through
 * mapState so each session state is translated with the mapping below.
 */
package com.dalrira.identity.idk.impl.internal.source.interactor.auth

import com.dalrira.identity.idk.api.IDKUseCase
import com.dalrira.identity.idk.api.model.AuthState
import com.dalrira.identity.idk.impl.internal.idk.state.IDKSessionState
import com.dalrira.identity.idk.impl.internal.source.util.mapState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class ObserveAuthStateUseCase(
    private val sessionState: MutableStateFlow<IDKSessionState>
) : IDKUseCase.Auth.Observe {

    override fun invoke(): StateFlow<AuthState> {
        return sessionState.mapState {
            when (it) {
                is IDKSessionState.Authenticated -> it
                    .session.identity
                    .map { user -> AuthState.Authenticated(user) }
                    .getOrElse { AuthState.Unauthenticated }

                // Uninitialized becomes PendingResumptionCheck; ResumeLastSessionIfExistsUseCase
                // replaces it with Authenticated or Unauthenticated.
                IDKSessionState.Uninitialized -> AuthState.PendingResumptionCheck
                IDKSessionState.Unauthenticated -> AuthState.Unauthenticated
            }
        }
    }
}
