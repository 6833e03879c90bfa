package com.dalrira.milb.domain.user.credentials

/**
 * A saved e-mail and password pair; blank parts count as missing.
 */
data class GoogleCredentials(
    val username: String,
    val password: String
)
