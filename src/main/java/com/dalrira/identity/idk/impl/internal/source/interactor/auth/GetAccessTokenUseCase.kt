/*
 * Returns the access token of the session held in a shared state flow, fetching it through a
 * SingleConcurrentFactoryJob; an invalid-session failure signs the session out and sets the state
 * to Unauthenticated.
 */
package com.dalrira.identity.idk.impl.internal.source.interactor.auth

import com.dalrira.identity.idk.api.IDKUseCase
import com.dalrira.identity.idk.api.exception.IDKError
import com.dalrira.identity.idk.api.model.AccessToken
import com.dalrira.identity.idk.impl.internal.idk.auth.IDKSession
import com.dalrira.identity.idk.impl.internal.idk.state.IDKSessionState
import com.dalrira.identity.idk.impl.internal.source.util.SingleConcurrentFactoryJob
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

internal class GetAccessTokenUseCase(
    private val sessionState: MutableStateFlow<IDKSessionState>
) : IDKUseCase.Auth.GetAccessToken {

    /**
     * Any throwable, including NoUserSignedIn thrown by the fetch, becomes a failed Result instead
     * of propagating.
     */
    override suspend fun invoke(): Result<AccessToken> = try {
        Result.success(accessTokenCoalescingOrchestrator.get().getOrThrow())
    } catch (e: Throwable) {
        Result.failure(e)
    }

    /**
     * The second argument is a predicate over fetch results that always returns false.
     */
    private val accessTokenCoalescingOrchestrator =
        SingleConcurrentFactoryJob(::realFetchAccessToken, { _: Result<AccessToken> -> false })

    private suspend fun realFetchAccessToken(): Result<AccessToken> {
        // Any state other than Authenticated throws NoUserSignedIn.
        val session: IDKSession = sessionState.value.let { sessionState ->
            (sessionState as? IDKSessionState.Authenticated)?.session
                ?: throw IDKError.Session.NoUserSignedIn
        } ?: throw IDKError.Session.NoUserSignedIn

        return session.fetchValidAccessToken().onFailure { error ->
            Timber.d("Session token fetch failed with: $error")
            // Only InvalidSession clears the state; other failures are returned unchanged and
            // leave the session in place.
            if (error is IDKError.Session.InvalidSession) {
                Timber.d("Cleaning up stale state from invalid session.")
                session.signOut()
                sessionState.value = IDKSessionState.Unauthenticated
            }
        }
    }
}
