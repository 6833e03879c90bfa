/*
 * Models three authentication states, where only Authenticated carries a User.
 */
package com.dalrira.identity.idk.api.model

sealed class AuthState {
    data object Unauthenticated : AuthState()
    data object PendingResumptionCheck : AuthState()
    data class Authenticated(
        val user: User
    ) : AuthState()
}
