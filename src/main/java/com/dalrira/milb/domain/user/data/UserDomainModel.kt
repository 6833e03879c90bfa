/*
 * Immutable user record holding an authentication flag, name, email, the okta-prefixed ID and
 * token strings, and entitlements, plus one shared blank instance.
 */
package com.dalrira.milb.domain.user.data

data class UserDomainModel(
    val isAuthenticated: Boolean,
    val firstName: String,
    val lastName: String,
    val email: String,
    val oktaUid: String,
    val oktaAccessToken: String,
    val oktaRefreshToken: String,
    val entitlements: String,
) {
    companion object {
        /**
         * Unauthenticated value with every string empty; since this is a data class, any instance
         * with the same field values equals it.
         */
        val EMPTY = UserDomainModel(
            isAuthenticated = false,
            firstName = "",
            lastName = "",
            email = "",
            oktaUid = "",
            oktaAccessToken = "",
            oktaRefreshToken = "",
            entitlements = ""
        )
    }
}
