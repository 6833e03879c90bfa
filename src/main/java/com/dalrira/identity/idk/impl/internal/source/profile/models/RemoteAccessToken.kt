/*
 * Serializable access token model; no field is nullable or has a default, so decoding fails if any
 * of its eleven fields is missing.
 */
package com.dalrira.identity.idk.impl.internal.source.profile.models

import kotlinx.serialization.Serializable

@Serializable
internal data class RemoteAccessToken(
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
)
