/*
 * Defines a serializable shape for access-token claims and an extension that copies it field by
 * field into the domain AccessToken.Claims model.
 */
package com.dalrira.identity.idk.impl.internal.source.okta.util

import com.dalrira.identity.idk.api.model.AccessToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property is nullable or has a default, so decoding fails when any claim is missing; the JSON
 * key auth_time maps to authTime.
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

/**
 * Passes every value through unchanged and does no validation or conversion.
 */
internal fun AccessTokenClaims.toDomain(): AccessToken.Claims = AccessToken.Claims(
    ver = ver,
    jti = jti,
    iss = iss,
    aud = aud,
    iat = iat,
    exp = exp,
    cid = cid,
    uid = uid,
    sub = sub,
    ipid = ipid,
    guid = guid,
    authTime = authTime,
    scp = scp
)
