/*
 * Chooses the Google DAI CMS id from the stored SDK environment preference: the QA id when that
 * value equals the QA environment name, and the production id for any other value.
 */
package mlb.atbat

import mlb.atbat.core.R
import mlb.atbat.util.SharedPreferencesManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

internal val GoogleDaiCmsIdDefinition: Definition<String> = {
    if (SharedPreferencesManager.getString(
            androidApplication(),
            R.string.bamsdk_env_pref_key,
            R.string.bamsdk_env_pref_default
        ) == androidApplication().getString(R.string.environment_name_qa)
    ) {
        androidApplication().getString(R.string.google_dai_cms_id_qa)
    } else {
        androidApplication().getString(R.string.google_dai_cms_id_prod)
    }
}
