/*
 * Finds the email authenticator option among a form field's options, or throws an InvalidPolicy
 * sign-in error.
 */
package com.dalrira.identity.idk.impl.internal.source.okta.ext

import com.dalrira.identity.idk.api.exception.IDKError
import com.okta.idx.kotlin.dto.IdxAuthenticator
import com.okta.idx.kotlin.dto.IdxRemediation

@Throws(IDKError.SignIn.InvalidPolicy::class)
fun IdxRemediation.Form.Field.getEmailOption(): IdxRemediation.Form.Field {
    // Null options and an empty or email-free list both reach the throw.
    return options?.firstOrNull { it.authenticator?.type == IdxAuthenticator.Kind.EMAIL }
        ?: throw IDKError.SignIn.InvalidPolicy("Please check your email and try again")
}
