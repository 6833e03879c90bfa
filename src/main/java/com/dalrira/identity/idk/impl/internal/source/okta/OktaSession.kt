/*
 * Wraps a stored Okta credential as an identity session, treating the session as live whenever the
 * credential holds a token. The user, refresh token and access token are all read from that one
 * credential. Token fetching and sign-out run on the injected dispatcher and report errors as
 * failed Results instead of throwing. Okta errors are mapped to IDKError types.
 */
package com.dalrira.identity.idk.impl.internal.source.okta

import com.dalrira.identity.idk.api.exception.IDKError
import com.dalrira.identity.idk.api.model.AccessToken
import com.dalrira.identity.idk.api.model.User
import com.dalrira.identity.idk.impl.internal.idk.auth.IDKSession
import com.dalrira.identity.idk.impl.internal.source.okta.ext.getValidAccessTokenResult
import com.dalrira.identity.idk.impl.internal.source.okta.ext.isDueToInvalidRefresh
import com.dalrira.identity.idk.impl.internal.source.util.IdToken
import com.dalrira.identity.idk.impl.internal.source.util.toUser
import com.okta.authfoundation.client.OidcClientResult
import com.okta.authfoundation.credential.Credential
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Handed out through expirationBuffer and then passed to getValidAccessTokenResult when fetching a
 * token.
 */
private const val EXPIRATION_BUFFER = 120

/**
 * An [IDKSession] that originates from Okta.
 */
internal class OktaSession(
    private val dispatcher: CoroutineDispatcher,
    private val credential: Credential
) : IDKSession {
    /**
     * Only checks that a token is stored; an expired token still counts as valid here.
     */
    override val isValid: Boolean
        get() = credential.token != null

    /**
     * Unlike identity, this throws instead of returning a failure when either the token or its
     * refresh token is absent.
     */
    override val refreshToken: String
        get() = credential.token?.refreshToken ?: throw IDKError.Session.MissingRefreshToken

    override val identity: Result<User>
        get() {
            // A missing token or ID token becomes NoUserSignedIn; any parsing failure comes from
            // the Result that toUser returns.
            return credential.token?.idToken?.let { IdToken(it).toUser() }
                ?: Result.failure(IDKError.Session.NoUserSignedIn)
        }

    override suspend fun fetchValidAccessToken(): Result<AccessToken> = withContext(dispatcher) {
        return@withContext runCatching {
            // Because this throws inside runCatching, the caller receives a failed Result rather
            // than an exception.
            if (!isValid) throw IDKError.SignOut.NoUserSignedIn

            credential.getValidAccessTokenResult(expirationBuffer)
                .map(::AccessToken)
                .getOrElse { resultError ->
                    throw if (resultError is OidcClientResult.Error.HttpResponseException && resultError.isDueToInvalidRefresh()) {
                        IDKError.Session.InvalidSession(resultError)
                    } else {
                        IDKError.Session.TokenRetrievalFailed(resultError)
                    }
                }
        }
    }

    // Revoke and delete failures are only logged; sign-out still succeeds.
    override suspend fun signOut(): Result<Unit> = withContext(dispatcher) {
        runCatching {
            // Only a missing token makes sign-out fail.
            if (!isValid) {
                Timber.w("Found invalid IDKSession while trying to sign out.")
                throw IDKError.SignOut.NoUserSignedIn
            }

            // Nested runCatching so that a failed revoke is only logged and the local delete below
            // still runs.
            runCatching {
                credential.revokeAllTokens()
                    .getOrThrow()
            }.onSuccess {
                Timber.d("Revoked tokens.")
            }.onFailure {
                Timber.e(it, "Failed to revoke tokens")
            }

            runCatching {
                credential.delete()
            }.onSuccess {
                Timber.d("Deleted tokens.")
            }.onFailure {
                Timber.wtf(it, "Failed to delete tokens")
            }
            // The block must end in Unit, otherwise its value would be the Result from the delete
            // step.
            Unit
        }
    }

    override val expirationBuffer: Int
        get() = EXPIRATION_BUFFER
}
