/*
 * Checks the applicant's age, then passes every sign-up field to the profile service, with an
 * underage rejection or a service failure both returned as a failed Result and logged through
 * Timber.
 */
package com.dalrira.identity.idk.impl.internal.source.interactor.onboarding

import com.dalrira.identity.idk.api.IDKUseCase
import com.dalrira.identity.idk.api.exception.IDKError
import com.dalrira.identity.idk.impl.internal.idk.onboarding.IDKProfileService
import timber.log.Timber

/**
 * Age limit in completed years: an age of 12 is rejected and 13 is accepted.
 */
private const val MIN_AGE = 13

internal class SignUpUseCase(private val profileService: IDKProfileService) : IDKUseCase.Onboarding.SignUp {

    override suspend fun invoke(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        commercialEmailsOptIn: Boolean,
        commercialEmailsOptInMiLB: Boolean,
        birthDay: Int?,
        birthMonth: Int?,
        birthYear: Int?
    ): Result<Unit> {
        return runCatching {
            // Only a complete, valid birth date is checked, because a failed age calculation is
            // ignored and sign-up proceeds.
            DateComponents(birthMonth, birthDay, birthYear).calculateAge().onSuccess {
                if (it < MIN_AGE) throw IDKError.SignUp.Underage(MIN_AGE, it)
            }
            // getOrThrow rethrows a service failure so that the enclosing runCatching captures it
            // and the failure is logged.
            profileService.signUp(
                email = email,
                password = password,
                firstName = firstName,
                lastName = lastName,
                commercialEmailsOptIn = commercialEmailsOptIn,
                commercialEmailsOptInMiLB = commercialEmailsOptInMiLB,
                birthDay = birthDay,
                birthMonth = birthMonth,
                birthYear = birthYear
            ).getOrThrow()
        }.onFailure { exception ->
            Timber.e(exception, "Sign up use case failed with $exception")
        }
    }

}
