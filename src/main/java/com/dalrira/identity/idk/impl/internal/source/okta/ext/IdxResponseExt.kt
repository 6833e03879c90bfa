/*
 * Pulls named remediations out of an IDX response, fills the form fields each step needs, and
 * returns them; any absent remediation or field raises a Remediation sign-in error instead of
 * returning null.
 */
package com.dalrira.identity.idk.impl.internal.source.okta.ext

import com.dalrira.identity.idk.api.exception.IDKError
import com.okta.idx.kotlin.dto.IdxRemediation
import com.okta.idx.kotlin.dto.IdxResponse

fun IdxResponse.identify(username: String): IdxRemediation {
    val remediation = this.remediations[IdxRemediation.Type.IDENTIFY]
        ?: throw IDKError.SignIn.Remediation("${IdxRemediation.Type.IDENTIFY} remediation not found")
    // Writes the username into the identifier field in place, so the returned remediation carries
    // it.
    remediation.form["identifier"]?.let { it.value = username }
        ?: throw IDKError.SignIn.Remediation("Identifier field missing")
    return remediation
}

fun IdxResponse.email(): IdxRemediation {
    val remediation = this.remediations[IdxRemediation.Type.SELECT_AUTHENTICATOR_AUTHENTICATE]
        ?: throw IDKError.SignIn.Remediation("${IdxRemediation.Type.SELECT_AUTHENTICATOR_AUTHENTICATE} remediation not found")
    // The elvis fires only when the authenticator field is absent; a field without an email option
    // throws InvalidPolicy from getEmailOption instead.
    remediation.form["authenticator"]?.let { field ->
        field.selectedOption = field.getEmailOption()
    } ?: throw IDKError.SignIn.Remediation("Authenticator form missing")
    return remediation
}

fun IdxResponse.challengeAuthenticator(): IdxRemediation {
    return this.remediations[IdxRemediation.Type.CHALLENGE_AUTHENTICATOR] ?: throw IDKError.SignIn.Remediation("Challenge Authenticator not found")
}

fun IdxResponse.cancel(): IdxRemediation {
    return this.remediations[IdxRemediation.Type.CANCEL] ?: throw IDKError.SignIn.Remediation("Cancel not found")
}
