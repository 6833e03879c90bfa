// Stand-in for the Okta IDX SDK (com.okta.idx.kotlin), which no served package provides: only the
// members the identity kit calls. It speaks a plain JSON form of the interaction flow to the
// sign-in service (in tests, the replacement under stubs/servers/identity).
package com.okta.idx.kotlin.dto

/**
 * An authenticator the user can be challenged with.
 */
class IdxAuthenticator(
    val id: String?,
    val type: Kind,
) {
    enum class Kind {
        EMAIL,
        PASSWORD,
        UNKNOWN;

        internal companion object {
            fun of(raw: String?): Kind = when (raw) {
                "email" -> EMAIL
                "password" -> PASSWORD
                else -> UNKNOWN
            }
        }
    }
}

/**
 * The authenticators of a remediation; [current] is the one being challenged.
 */
class IdxAuthenticatorCollection(val current: IdxAuthenticator?)
