package com.dalrira.identity.idk.impl.internal.source.okta.ext

import com.okta.authfoundation.client.OidcClientResult

/**
 * Error handler. Checks if the refresh failed due to expired or invalid refresh token.
 * @return Boolean representing if the error was a result of an invalid refresh exception
 */
internal fun OidcClientResult.Error.HttpResponseException.isDueToInvalidRefresh(): Boolean {
    // Both the error code and the exact description text must match. Any other wording counts as a
    // different failure.
    return error == "invalid_grant" &&
        errorDescription == "The refresh token is invalid or expired."
}
