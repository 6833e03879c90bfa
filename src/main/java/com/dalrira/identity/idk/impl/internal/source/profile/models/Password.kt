/*
 * Serializable holder that carries the password text in its single value field.
 */
package com.dalrira.identity.idk.impl.internal.source.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class Password(
    val value: String
)
