/*
 * kotlinx-serializable options for a public-key credential get request, including challenge,
 * allowed credentials and relying-party ID.
 */
package com.dalrira.milb.domain.user.credentials

import kotlinx.serialization.Serializable

@Serializable
data class PublicKeyGetCredOptionRequest(
    val challenge: String,
    val allowCredentials: List<String>,
    val timeout: Int,
    val userVerification: String,
    val rpId: String,
)
