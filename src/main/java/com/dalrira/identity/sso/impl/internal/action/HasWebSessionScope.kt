@file:JvmName("HasWebSessionScopeKt")

package com.dalrira.identity.sso.impl.internal.action

import java.util.Base64
import kotlinx.serialization.json.Json

private const val JWT_DELIMITER: String = "."

/**
 * Zero-based index, so the header is 0 and the signature is 2.
 */
private const val PAYLOAD_POSITION: Int = 1 // JWTs contain header, payload, signature

private const val WEB_SESSION_SCOPE: String = "web_session"

/**
 * Tells whether a token (JWT) grants the web session scope, by reading the scp claim of its
 * payload. A token that cannot be read has no scope.
 */
public class HasWebSessionScope {
    private val json = Json { ignoreUnknownKeys = true }

    public operator fun invoke(token: String): Boolean = runCatching {
        val payload = token.split(JWT_DELIMITER)[PAYLOAD_POSITION]
        val decoded = String(Base64.getUrlDecoder().decode(payload), Charsets.UTF_8)
        WEB_SESSION_SCOPE in json.decodeFromString<JWT>(decoded).scp
    }.getOrDefault(false)
}
