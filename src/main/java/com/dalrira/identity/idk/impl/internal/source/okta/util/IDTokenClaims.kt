/*
 * Holds ID token payload claims decoded from JSON; sub and preferred_username map to uid and
 * username.
 */
package com.dalrira.identity.idk.impl.internal.source.okta.util

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class IDTokenClaims(
    val firstName: String,
    val lastName: String,
    @SerialName("sub") val uid: String,
    @SerialName("preferred_username") val username: String,
)
