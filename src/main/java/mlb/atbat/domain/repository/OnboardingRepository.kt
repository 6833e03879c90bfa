/*
 * Declares onboarding state: a stored previous major version, a first-launch flag and an
 * in-progress flag.
 */
package mlb.atbat.domain.repository

interface OnboardingRepository {
    var previousMajorVersion: Int
    fun getIsOnboardingInProgress(): Boolean
    fun isFirstLaunch(): Boolean
    fun setFirstTimeLaunchFlag()
    fun setOnboardingInProgress(status: Boolean)
}
