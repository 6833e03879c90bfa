package com.dalrira.identity.idk.impl.internal.source.okta.util

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every claim is required with no default, so decoding fails if any one is absent.
 */
@Serializable
internal data class AccessTokenClaims (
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
    @SerialName("auth_time") val authTime: Long,
    val scp: List<String>
)
