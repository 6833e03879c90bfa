/*
 * Resolves the CCPA privacy string from the do-not-sell preference, then stores it in the default
 * shared preferences under IABUS_PRIVACY_STRING, logs it and returns it. This key has the same
 * text as AD_MOB_PRIVACY_KEY, so both classes write the same preference entry. A per-instance
 * cache of the last written value means the preference is rewritten only when the value changes,
 * for example after the user toggles do-not-sell.
 */
package mlb.atbat.usecase.identity

import android.content.Context
import android.preference.PreferenceManager

import mlb.atbat.domain.R
import mlb.atbat.domain.model.identity.PrivacyStringModel
import mlb.atbat.domain.repository.UserPreferencesRepository

import timber.log.Timber

const val IABUS_PRIVACY_STRING = "IABUSPrivacy_String"

@Deprecated(
    message = "Use AdMobPrivacyStringUseCase instead. The only difference being the name is more specific.",
    replaceWith = ReplaceWith(
        expression = "AdMobPrivacyStringUseCase"
    ),
    level = DeprecationLevel.WARNING
)
class PrivacyStringUseCase(
    private val appContext: Context,
    private val userPreferences: UserPreferencesRepository
) : PrivacyStringProvider {

    /**
     * Starts as null, so the first call on a new instance always writes.
     */
    private var sharedPrefString: String? = null

    override suspend operator fun invoke(): PrivacyStringModel {
        // A null preference counts as not opted out.
        val privacyString = if (userPreferences.getDoNotSell() == true)
            appContext.getString(R.string.ccpa_opt_out_privacy_string)
        else
            appContext.getString(R.string.ccpa_default_privacy_string)

        PrivacyStringModel(
            key = IABUS_PRIVACY_STRING,
            value = privacyString
        ).also {
            // Store to shared preferences only when the value changed
            if (sharedPrefString != it.value) {
                sharedPrefString = it.value
                // apply() writes asynchronously, so the return does not wait for the disk write.
                PreferenceManager.getDefaultSharedPreferences(appContext).edit()
                    .putString(it.key, it.value)
                    .apply()
            }
            Timber.d("Privacy String - $it")
            return it
        }
    }
}
