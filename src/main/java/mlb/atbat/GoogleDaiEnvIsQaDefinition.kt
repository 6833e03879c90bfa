/*
 * True only when the stored Google DAI environment preference equals the QA environment name; it
 * reads a different key than the CMS id definition.
 */
package mlb.atbat

import mlb.atbat.core.R
import mlb.atbat.util.SharedPreferencesManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

internal val GoogleDaiEnvIsQaDefinition: Definition<Boolean> = {
    SharedPreferencesManager.getString(
        androidApplication(),
        R.string.google_dai_env_pref_key,
        R.string.google_dai_env_pref_default
    ) == androidApplication().getString(R.string.environment_name_qa)
}
