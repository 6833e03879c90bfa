package com.dalrira.identity.sso.impl.internal.action.remote

import kotlinx.serialization.Serializable

/**
 * Additional information about a specific error.
 *
 * @property errorSummary Detailed error message, if available.
 */
@Serializable
internal data class ErrorCause(
    val errorSummary: String?,
)
