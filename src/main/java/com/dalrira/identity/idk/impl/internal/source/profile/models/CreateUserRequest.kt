/*
 * Serializable request model that pairs a Profile with the Credentials sent alongside it.
 */
package com.dalrira.identity.idk.impl.internal.source.profile.models

import kotlinx.serialization.Serializable

@Serializable
internal data class CreateUserRequest(
    val profile: Profile,
    val credentials: Credentials
)
