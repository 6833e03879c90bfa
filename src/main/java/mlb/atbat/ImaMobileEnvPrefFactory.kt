/*
 * Reads the IMA mobile environment preference as a string from shared preferences; both the key
 * and the default value come from string resources in mlb.atbat.data.R.
 */
package mlb.atbat

import android.content.Context
import mlb.atbat.util.SharedPreferencesManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ImaMobileEnvPrefFactory = { scope: Scope, _: ParametersHolder ->
    SharedPreferencesManager.getString(
        scope.get<Context>(),
        mlb.atbat.data.R.string.ima_mobile_env_pref_key,
        mlb.atbat.data.R.string.ima_mobile_env_pref_default
    )
}
