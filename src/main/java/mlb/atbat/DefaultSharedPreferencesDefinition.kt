/*
 * Koin definition that returns the default SharedPreferences for the application context held by
 * the Koin scope.
 */
package mlb.atbat

import android.content.SharedPreferences
import android.preference.PreferenceManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DefaultSharedPreferencesDefinition: Scope.(ParametersHolder) -> SharedPreferences = {
    PreferenceManager.getDefaultSharedPreferences(androidApplication())
}
