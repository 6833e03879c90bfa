package com.dalrira.identity.idk.impl.internal.source.util

import com.dalrira.identity.idk.api.model.User
import com.dalrira.identity.idk.impl.internal.source.okta.util.MLBJwtTokenDecoder

/**
 * The raw ID token (JWT) of a session.
 */
@JvmInline
internal value class IdToken(val rawValue: String)

/**
 * The user named by the token's claims; a token that cannot be read gives a failure.
 */
internal fun IdToken.toUser(): Result<User> = MLBJwtTokenDecoder.decodeIdToken(rawValue)
