package com.dalrira.identity.idk.impl.internal.idk.onboarding

/**
 * Provides functionality for user related operations / info.
 */
internal interface IDKProfileService {
    /**
     * Opt-ins and birth date parts are nullable so callers may omit them; names and credentials
     * are required.
     */
    suspend fun signUp(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        commercialEmailsOptIn: Boolean?,
        commercialEmailsOptInMiLB: Boolean?,
        birthDay: Int?,
        birthMonth: Int?,
        birthYear: Int?
    ): Result<Unit>

    /**
     * Resets the password for the provided email address.
     */
    suspend fun resetPassword(email: String): Result<Unit>
}
