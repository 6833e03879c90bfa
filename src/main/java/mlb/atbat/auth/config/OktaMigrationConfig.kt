/*
 * Loads the Okta provider config text from a raw resource, using the QA file when the stored
 * preference says so and the production file otherwise.
 */
package mlb.atbat.auth.config

import android.content.Context
import mlb.atbat.core.R
import mlb.atbat.util.SharedPreferencesManager

class OktaMigrationConfig(private val context: Context) {
    internal fun getProviderConfig(): String {
        return context.resources.openRawResource(
            if (SharedPreferencesManager.isOktaUsingQA(context)) R.raw.qa_okta_provider_config
            else R.raw.prod_okta_provider_config
        ).bufferedReader().useLines { it.joinToString("\n") }
    }
}
