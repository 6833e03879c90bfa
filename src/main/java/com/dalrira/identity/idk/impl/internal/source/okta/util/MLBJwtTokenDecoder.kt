/*
 * Turns a JWT's payload into domain models: each public decoder base64url-decodes the second
 * segment to JSON, parses it into a claims class and maps it, returning any failure as a Result
 * instead of throwing.
 */
package com.dalrira.identity.idk.impl.internal.source.okta.util

import android.util.Base64
import com.dalrira.identity.idk.api.model.AccessToken
import com.dalrira.identity.idk.api.model.User
import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString

internal object MLBJwtTokenDecoder {
    /**
     * Tokens carry more claims than the models read, so unknown keys are skipped.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Email is filled from the preferred_username claim, so email and username carry the same
     * value.
     */
    fun decodeIdToken(token: String): Result<User> = runCatching {
        val idToken = json.decodeFromString<IDTokenClaims>(decodeBase64Token(token))
        idToken.run {
            User(
                uid = uid,
                email = username,
                username = username,
                firstName = firstName,
                lastName = lastName
            )
        }
    }

    fun decodeAccessToken(token: String): Result<AccessToken.Claims> = runCatching {
        val accessToken = json.decodeFromString<AccessTokenClaims>(decodeBase64Token(token))
        accessToken.toDomain()
    }

    // Decodes the payload (second dot-separated part) of a JWT, which is base64url-encoded
    private fun decodeBase64Token(token: String): String {
        // A token without a dot throws IndexOutOfBoundsException here, which the callers'
        // runCatching turns into a failed Result.
        val base64EncodedUrl = token.split(".")[1]
        val base64Decoded = Base64.decode(base64EncodedUrl.encodeToByteArray(), Base64.URL_SAFE)
        return String(base64Decoded, Charsets.UTF_8)
    }
}
