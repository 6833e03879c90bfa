package com.dalrira.identity.idk.impl.internal.idk.auth

import com.dalrira.identity.idk.api.exception.IDKError
import com.dalrira.identity.idk.api.model.AccessToken
import com.dalrira.identity.idk.api.model.User

/**
 * Represents an authenticated IDK session. Sessions can be expired; the
 * `expirationBuffer` field is taken into account for the expiration time.
 *
 * This object is responsible for managing access token and its state.
 */
internal interface IDKSession {
    val expirationBuffer: Int
    /**
     * Reading this can throw IDKError.Session.MissingRefreshToken; the type is non-null, so
     * absence is signalled by that exception.
     */
    @get:Throws(IDKError.Session.MissingRefreshToken::class)
    val refreshToken: String
    val identity: Result<User>
    val isValid: Boolean
    suspend fun fetchValidAccessToken(): Result<AccessToken>
    suspend fun signOut(): Result<Unit>
}
