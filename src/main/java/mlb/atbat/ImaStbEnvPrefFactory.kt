/*
 * Reads the IMA stb environment preference as a String from shared preferences, with its key and
 * default value given as string resources from mlb.atbat.data.R.
 */
package mlb.atbat

import android.content.Context
import mlb.atbat.util.SharedPreferencesManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ImaStbEnvPrefFactory: (Scope, ParametersHolder) -> String = { scope, _ ->
    SharedPreferencesManager.getString(
        scope.get<Context>(),
        mlb.atbat.data.R.string.ima_stb_env_pref_key,
        mlb.atbat.data.R.string.ima_stb_env_pref_default
    )
}
