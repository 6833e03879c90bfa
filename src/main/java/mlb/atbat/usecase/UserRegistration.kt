/*
 * Creates an account through the sign-up repository, with an optional age gate first. signUp
 * throws AgeGateException unless all three birth-date fields are present and the date falls more
 * than the minimum age before today. signUpWithoutBirthday skips the check.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.R
import mlb.atbat.domain.model.LoginCredentials
import mlb.atbat.domain.model.SignUpProfile
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.domain.repository.SignUpRepository
import java.io.IOException
import java.time.LocalDate
import timber.log.Timber

class UserRegistration(
    private val signUpRepository: SignUpRepository,
    private val resourceRepository: ResourceRepository
) {

    @Throws(IOException::class, AgeGateException::class)
    suspend fun signUp(profile: SignUpProfile): LoginCredentials {
        if (!isValidDOB(profile.birthYear, profile.birthMonth, profile.birthDay)) throw AgeGateException()

        return signUpRepository.signUp(profile)
    }

    @Throws(IOException::class)
    suspend fun signUpWithoutBirthday(profile: SignUpProfile): LoginCredentials {
        Timber.i("Create Account: $profile")

        return signUpRepository.signUp(profile)
    }

    private fun isValidDOB(birthYear: Int?, birthMonth: Int?, birthDay: Int?): Boolean =
        if (birthYear != null && birthMonth != null && birthDay != null) {
            // LocalDate.of throws DateTimeException for an impossible date, such as month 13,
            // instead of returning false.
            val dob = LocalDate.of(birthYear, birthMonth, birthDay)
            // The minimum age comes from an integer resource and falls back to 13 years when the
            // repository gives null.
            val minYears: Long =
                resourceRepository.getInt(R.integer.min_age_required)?.toLong()
                    ?: DEFAULT_MIN_AGE_REQUIRED

            // isBefore is strict, so a user whose thirteenth birthday is today is still rejected
            // under the default minimum.
            dob.isBefore(LocalDate.now().minusYears(minYears))
        } else false

    private companion object {
        const val DEFAULT_MIN_AGE_REQUIRED = 13L
    }
}
