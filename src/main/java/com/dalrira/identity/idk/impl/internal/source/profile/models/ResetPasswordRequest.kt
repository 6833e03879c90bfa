package com.dalrira.identity.idk.impl.internal.source.profile.models

import kotlinx.serialization.Serializable

/**
 * Body of the password recovery request: the account's e-mail and the relay state that names the
 * requesting app.
 */
@Serializable
internal data class ResetPasswordRequest(
    val email: String,
    val relayState: String
)
