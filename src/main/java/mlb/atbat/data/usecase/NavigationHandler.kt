package mlb.atbat.data.usecase

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import mlb.atbat.domain.repository.OnboardingRepository
import mlb.atbat.util.SharedPreferencesManager
import timber.log.Timber

class NavigationHandler(
    val context: Context,
    val onboardingRepository: OnboardingRepository,
) {

    /**
     * Determines the strategy for post-splash screen navigation based on certain conditions.
     *
     * @param intent The intent the app was launched with.
     * @param majorVersionNumber The major version of the running app.
     * @return The NavigationStrategy for the post-splash screen navigation.
     * @throws Exception If `context` is not an `Application`.
     */
    fun getPostSplashScreenNavigationStrategy(
        intent: Intent,
        majorVersionNumber: Int
    ): NavigationStrategy {
        // Only the application context is accepted; any other context throws here.
        if (context !is Application) throw Exception("Don't use activity as a context in here, use the app context.")

        // Branch order sets the priority: onboarding beats a deep link, and a deep link beats a
        // theme update. Any intent with extras counts as a deep link, even without a VIEW action.
        val strategy: NavigationStrategy = when {
            // isOnboarding has side effects on first launch. It records the current major version
            // and marks onboarding as in progress.
            isOnboarding(majorVersionNumber) -> {
                onboardingRepository.setOnboardingInProgress(true)
                NavigationStrategy.ON_BOARDING
            }

            ((intent.action == Intent.ACTION_VIEW && intent.data != null) || intent.extras != null) -> {
                NavigationStrategy.DEEPLINK
            }

            SharedPreferencesManager.isUpdatingAppTheme(context) -> {
                NavigationStrategy.SCREEN_APPEARANCE
            }

            else -> {
                NavigationStrategy.USER_HOME_SCREEN_PREFERENCE
            }
        }

        return strategy
    }

    fun isFirstLaunch(): Boolean {
        return onboardingRepository.isFirstLaunch()
    }

    fun markFirstLaunchComplete() {
        onboardingRepository.setFirstTimeLaunchFlag()
    }

    fun setOnboardingInProgress() {
        onboardingRepository.setOnboardingInProgress(true)
    }

    /**
     * @see setOnboardingComplete(majorVersion)
     */
    @Deprecated(
        "Use setOnboardingComplete(majorVersion: Int)",
        replaceWith = ReplaceWith("setOnboardingComplete()"))
    fun setOnboardingComplete() {
        val packageManager: PackageManager = context.packageManager
        val packageName: String = context.packageName
        val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)

        // The major version is the first dot-separated segment, e.g. "3.2.1" gives 3. A null
        // versionName gives 0. A non-numeric first segment makes toInt() throw.
        val majorVersion = packageInfo.versionName
            ?.split(".")
            ?.get(0)
            ?.toInt()
            ?: 0

        setOnboardingComplete(majorVersion)
    }

    fun setOnboardingComplete(majorVersion: Int) {
        onboardingRepository.setOnboardingInProgress(false)
        // This will ensure that app update users won't see onboarding again after updating major version of app
        onboardingRepository.previousMajorVersion = majorVersion
    }

    fun isOnboarding(majorVersionNumber: Int): Boolean {
        val isFirstLaunch = onboardingRepository.isFirstLaunch()
        if (isFirstLaunch) {
            // Storing the current major version here means later launches don't also count as a
            // major upgrade.
            onboardingRepository.previousMajorVersion = majorVersionNumber
            onboardingRepository.setOnboardingInProgress(true)
            return true
        }

        return onboardingRepository.getIsOnboardingInProgress() || isFirstLaunchAfterMajorUpgrade(majorVersionNumber)
    }

    /**
     * Determines the first overall launch of a major version upgrade.
     * E.g. user opens the app for the first time(version 3) after upgrading to this version.
     */
    private fun isFirstLaunchAfterMajorUpgrade(majorVersionNumber: Int): Boolean {
        val previousVersion = onboardingRepository.previousMajorVersion

        // Only a strictly higher major version counts. The same version or a downgrade does not
        // restart onboarding.
        if (majorVersionNumber > previousVersion) {
            Timber.d("major version upgrade discovered $previousVersion -> $majorVersionNumber ")
            return true
        }

        return false
    }

    enum class NavigationStrategy {
        ON_BOARDING,
        USER_HOME_SCREEN_PREFERENCE,
        POSTSEASON,
        DEEPLINK,
        SCREEN_APPEARANCE
    }
}
