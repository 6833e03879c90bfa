package mlb.atbat

import android.content.SharedPreferences
import android.preference.PreferenceManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

typealias DefaultSharedPreferencesDefinition = Scope.(ParametersHolder) -> SharedPreferences
/**
 * Returns the app-wide default preferences, which every other reader of default preferences also
 * sees.
 */
val DefaultSharedPreferencesDefinition: DefaultSharedPreferencesDefinition = {
    PreferenceManager.getDefaultSharedPreferences(androidApplication())
}
