/*
 * Wraps a raw access token string in a value class, with a nested data class whose fields hold
 * that token's claims.
 */
package com.dalrira.identity.idk.api.model

/**
 * JvmInline lets the wrapper compile to a bare String while staying a distinct type.
 */
@JvmInline
value class AccessToken(val rawValue: String) {

    data class Claims(
        val ver: Int,
        val jti: String,
        val iss: String,
        val aud: String,
        val iat: Long,
        val exp: Long,
        val cid: String,
        val uid: String,
        val sub: String,
        val ipid: String,
        val guid: String,
        val authTime: Long,
        val scp: List<String>
    )
}
