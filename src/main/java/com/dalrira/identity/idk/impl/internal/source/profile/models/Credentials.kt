/*
 * Serializable wrapper that nests exactly one Password inside the credentials object.
 */
package com.dalrira.identity.idk.impl.internal.source.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class Credentials(
    val password: Password
)
