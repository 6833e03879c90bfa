/*
 * Holds only the scp scope list read from a token payload.
 */
package com.dalrira.identity.sso.impl.internal.action

import kotlinx.serialization.Serializable

@Serializable
internal data class JWT(
    val scp: List<String>,
)
