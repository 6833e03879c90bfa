/*
 * Stores onboarding state (the first-launch flag, the last recorded major version and whether
 * onboarding is in progress) by passing each read and write to SharedPreferencesManager with the
 * held context, and logs each write through Timber.
 */
package mlb.atbat.data.repository

import android.content.Context
import mlb.atbat.domain.repository.OnboardingRepository
import mlb.atbat.util.SharedPreferencesManager
import timber.log.Timber

class OnboardingRepositoryImpl(
    val context: Context
) : OnboardingRepository {
    /**
     * Stores false as the first-launch flag, which isFirstLaunch reads back from the same
     * preferences.
     */
    override fun setFirstTimeLaunchFlag() {
        Timber.d("marking first launch complete")
        SharedPreferencesManager.setFirstTimeLaunchFlag(context, false)
    }

    override fun isFirstLaunch(): Boolean = SharedPreferencesManager.getFirstTimeLaunchFlag(context)
    /**
     * The version is stored as given and returned on later reads.
     */
    override var previousMajorVersion: Int
        get() = SharedPreferencesManager.getLastMajorUpgrade(context)
        set(version) {
            Timber.d("setting major version: %s", version.toString())
            SharedPreferencesManager.setLastMajorUpgrade(context, version)
        }

    override fun getIsOnboardingInProgress(): Boolean =
        SharedPreferencesManager.getIsOnboardingInProgress(context)

    override fun setOnboardingInProgress(status: Boolean) {
        Timber.d("setting onboarding in progress to: %s", status)
        SharedPreferencesManager.setIsOnboardingInProgress(context, status)
    }
}
