/*
 * Builds the CCPA privacy string from the user's do-not-sell preference and returns it under
 * AD_MOB_PRIVACY_KEY. It also copies the value into the app's default shared preferences. Each
 * instance remembers the last value it wrote, so repeated calls with an unchanged preference skip
 * the write.
 */
package mlb.atbat.usecase.identity

import android.content.Context
import android.preference.PreferenceManager

import mlb.atbat.domain.R
import mlb.atbat.domain.model.identity.PrivacyStringModel
import mlb.atbat.domain.repository.UserPreferencesRepository

import timber.log.Timber

internal const val AD_MOB_PRIVACY_KEY = "IABUSPrivacy_String"

class AdMobPrivacyStringUseCase(
    private val appContext: Context,
    private val userPreferences: UserPreferencesRepository
) : PrivacyStringProvider {

    /**
     * Last value this instance wrote; it starts as null, so the first call always writes.
     */
    private var sharedPrefString: String? = null

    override suspend operator fun invoke(): PrivacyStringModel {
        // Only an explicit true opts out; false or null gives the default string.
        val privacyString = if (userPreferences.getDoNotSell() == true)
            appContext.getString(R.string.ccpa_opt_out_privacy_string)
        else
            appContext.getString(R.string.ccpa_default_privacy_string)

        PrivacyStringModel(
            key = AD_MOB_PRIVACY_KEY,
            value = privacyString
        ).also {
            // Store to shared preferences only when the value changed
            if (sharedPrefString != it.value) {
                sharedPrefString = it.value
                PreferenceManager.getDefaultSharedPreferences(appContext).edit()
                    .putString(it.key, it.value)
                    .apply()
            }
            Timber.d("Privacy String - $it")
            return it
        }
    }
}
