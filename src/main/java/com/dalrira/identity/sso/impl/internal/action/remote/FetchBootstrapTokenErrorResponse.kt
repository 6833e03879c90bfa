/*
 * Decodes a bootstrap token fetch error body and turns it into a BootstrapException, so callers
 * can tell a rejected refresh token from other failures.
 */
package com.dalrira.identity.sso.impl.internal.action.remote

import com.dalrira.identity.sso.api.BootstrapException
import com.dalrira.identity.sso.api.GenericBootstrapTokenFetchException
import com.dalrira.identity.sso.api.InvalidRefreshTokenException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so the body decodes even when keys are missing.
 */
@Serializable
internal data class FetchBootstrapTokenErrorResponse(
    val error: String? = null,
    @SerialName("error_description")
    val errorDescription: String? = null,
    val errorCode: String? = null,
    val errorSummary: String? = null,
    val errorId: String? = null,
    val errorLink: String? = null,
    val errorCauses: List<ErrorCause>? = null,
) {
    fun toSSOException(): BootstrapException {
        // Only error decides the type, so both access_denied and invalid_grant map here whatever
        // errorCode holds.
        return if (error == "access_denied" || this.error == "invalid_grant") {
            InvalidRefreshTokenException()
        } else {
            // The data class toString lists every field, so the message carries the full response.
            GenericBootstrapTokenFetchException("$this")
        }
    }
}
