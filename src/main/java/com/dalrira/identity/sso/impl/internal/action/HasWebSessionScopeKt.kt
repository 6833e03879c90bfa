@file:JvmName("HasWebSessionScopeKt")

package com.dalrira.identity.sso.impl.internal.action

private const val JWT_DELIMITER: String = "."

/**
 * Zero-based index, so the header is 0 and the signature is 2.
 */
private const val PAYLOAD_POSITION: Int = 1 // JWTs contain header, payload, signature

private const val WEB_SESSION_SCOPE: String = "web_session"
