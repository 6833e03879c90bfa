/*
 * Serializable name and email model; decoding fails unless all three fields are present.
 */
package com.dalrira.identity.idk.impl.internal.source.profile.models

import kotlinx.serialization.Serializable

@Serializable
internal data class RemoteIdToken(
    val firstName: String,
    val lastName: String,
    val email: String,
)
