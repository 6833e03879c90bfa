/*
 * Forwards a password-reset request for an email to the profile service, logs any failure through
 * Timber, and returns the service's Result unchanged.
 */
package com.dalrira.identity.idk.impl.internal.source.interactor.onboarding

import com.dalrira.identity.idk.api.IDKUseCase
import com.dalrira.identity.idk.impl.internal.idk.onboarding.IDKProfileService
import timber.log.Timber

internal class ResetPasswordUseCase(private val profileService: IDKProfileService) :
    IDKUseCase.Onboarding.ResetPassword {

    override suspend fun invoke(email: String): Result<Unit> {
        return profileService.resetPassword(email).onFailure { exception ->
            Timber.e(exception, "Reset Password use case failed with $exception")
        }
    }
}
