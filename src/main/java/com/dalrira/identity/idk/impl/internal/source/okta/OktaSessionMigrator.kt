/*
 * Copies tokens from the legacy okta-oidc session client into the Okta credential store once, and
 * records that in SharedPreferences. Each migrate call checks that flag first, then stores the
 * tokens, sets the flag and clears the old client, in that order. Any exception in those steps is
 * returned as a Failure result instead of being thrown.
 */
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
        // The credential is fetched before the flag check, so storage is read even when there is
        // nothing to migrate.
        val credential = oktaCredentialStorage.get()

        if (sharedPreferences.hasMarkedTokensAsMigrated()) {
            return@withContext IDKSessionMigrator.Result.NothingToMigrate
        }

        runCatching {
            // When there are no tokens the flag stays unset, so later calls check the session
            // client again.
            val storedTokens = sessionClient.tokens ?: return@withContext IDKSessionMigrator.Result.NothingToMigrate
            // A null access token or scope is stored as an empty string; the scope list is joined
            // with spaces.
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

            // Set only after storeToken succeeds, so a failed store is retried on the next call.
            sharedPreferences.markTokensAsMigrated()
            // If clear throws, the result is Failure, but the flag is already set, so later calls
            // return NothingToMigrate.
            sessionClient.clear()

            IDKSessionMigrator.Result.Migrated(OktaSession(dispatcher, credential))
        }.getOrElse {
            IDKSessionMigrator.Result.Failure(it)
        }
    }
}

private const val SHARED_PREFERENCE_HAS_MIGRATED_KEY = "com.okta.legacytokenmigration.has_migrated"

/**
 * Mark tokens as migrated on [SharedPreferences].
 */
internal fun SharedPreferences.markTokensAsMigrated() {
    val editor = edit()
    editor.putBoolean(SHARED_PREFERENCE_HAS_MIGRATED_KEY, true)
    // apply writes to disk in the background, and the new value can be read right away in this
    // process.
    editor.apply()
}

/**
 * Checks whether the tokens were marked having been already migrated by checking this value against [SharedPreferences].
 * @return true if the migration has happened, false otherwise
 */
internal fun SharedPreferences.hasMarkedTokensAsMigrated(): Boolean {
    // Returns false when the key has never been written.
    return getBoolean(SHARED_PREFERENCE_HAS_MIGRATED_KEY, false)
}
