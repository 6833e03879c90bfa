/*
 * Koin definition that provides PreferencesRepository as a SharedPreferencesRepository built from
 * the application context alone, with no other scope lookups.
 */
package mlb.atbat

import mlb.atbat.data.repository.SharedPreferencesRepository
import mlb.atbat.domain.repository.PreferencesRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PreferencesRepositoryDefinition: Scope.(ParametersHolder) -> PreferencesRepository = {
    SharedPreferencesRepository(
        context = androidApplication()
    )
}
