/*
 * Builds the same do-not-sell-based CCPA privacy string as the other providers but keys it as
 * us_privacy. It only returns the model, with no storage or logging.
 */
package mlb.atbat.usecase.identity

import android.content.Context

import mlb.atbat.domain.R
import mlb.atbat.domain.model.identity.PrivacyStringModel
import mlb.atbat.domain.repository.UserPreferencesRepository

const val DAI_PRIVACY_STRING = "us_privacy"

class DaiPrivacyStringUseCase(
    private val appContext: Context,
    private val userPreferences: UserPreferencesRepository
) : PrivacyStringProvider {

    override suspend operator fun invoke(): PrivacyStringModel {
        // Only an explicit true picks the opt-out string; false or null gives the default.
        val privacyString = if (userPreferences.getDoNotSell() == true)
            appContext.getString(R.string.ccpa_opt_out_privacy_string)
        else
            appContext.getString(R.string.ccpa_default_privacy_string)

        return PrivacyStringModel(
            key = DAI_PRIVACY_STRING,
            value = privacyString
        )
    }
}
