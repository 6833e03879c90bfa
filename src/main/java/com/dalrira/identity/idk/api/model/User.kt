/*
 * Holds a user's profile fields; only first and last name may be null.
 */
package com.dalrira.identity.idk.api.model

data class User(
    val uid: String,
    val email: String,
    val username: String,
    val firstName: String?,
    val lastName: String?
)
