/*
 * Wraps the raw refresh token string in a distinct inline type.
 */
package com.dalrira.identity.idk.api.model

@JvmInline
value class RefreshToken(val rawValue: String)
