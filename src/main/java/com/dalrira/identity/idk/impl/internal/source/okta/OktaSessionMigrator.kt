package com.dalrira.identity.idk.impl.internal.source.okta

import android.content.SharedPreferences
import com.dalrira.identity.idk.impl.internal.idk.auth.IDKSessionMigrator
import com.dalrira.identity.idk.impl.internal.source.okta.util.OktaCredentialStorage
import com.okta.authfoundation.credential.Token
import com.okta.oidc.clients.sessions.SessionClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Migrates tokens held by the okta-oidc [SessionClient] into the Okta credential storage.
 */
internal class OktaSessionMigrator(
    private val sharedPreferences: SharedPreferences,
    private val oktaCredentialStorage: OktaCredentialStorage,
    private val sessionClient: SessionClient,
    private val dispatcher: CoroutineDispatcher
) : IDKSessionMigrator {
    override suspend fun migrate(): IDKSessionMigrator.Result = withContext(dispatcher) {
        val credential = oktaCredentialStorage.get()

        if (sharedPreferences.hasMarkedTokensAsMigrated()) {
            return@withContext IDKSessionMigrator.Result.NothingToMigrate
        }

        runCatching {
            // No stored tokens returns without setting the marker, so the next call checks again.
            val storedTokens = sessionClient.tokens ?: return@withContext IDKSessionMigrator.Result.NothingToMigrate
            credential.storeToken(
                Token(
                    "Bearer",
                    storedTokens.expiresIn,
                    storedTokens.accessToken.orEmpty(),
                    storedTokens.scope?.joinToString(" ").orEmpty(),
                    storedTokens.refreshToken,
                    storedTokens.idToken,
                    null,
                    null
                )
            )

            // The marker is set only after storeToken succeeds, so a failed store is retried. If
            // clear throws, the result is Failure even though the tokens are already stored and
            // marked.
            sharedPreferences.markTokensAsMigrated()
            sessionClient.clear()

            IDKSessionMigrator.Result.Migrated(OktaSession(dispatcher, credential))
        }.getOrElse {
            IDKSessionMigrator.Result.Failure(it)
        }
    }
}
