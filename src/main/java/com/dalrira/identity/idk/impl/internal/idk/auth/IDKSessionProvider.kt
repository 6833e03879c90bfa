package com.dalrira.identity.idk.impl.internal.idk.auth

/**
 * The session provider interface that provides the user's session data.
 */
internal interface IDKSessionProvider {
    /**
     * Sign-in interface that the user can use to sign in.
     */
    suspend fun signIn(username: String, password: String): Result<IDKSession>

    /**
     * A way to fetch the last session known to the provider.
     */
    suspend fun fetchLastSession(): IDKSession?
}
