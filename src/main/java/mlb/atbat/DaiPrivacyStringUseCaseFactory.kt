/*
 * Koin factory function that builds a DaiPrivacyStringUseCase from the Android application context
 * and a named user preferences repository, both taken from the scope it is invoked with.
 */
package mlb.atbat

import android.content.Context
import mlb.atbat.domain.repository.UserPreferencesRepository
import mlb.atbat.usecase.identity.DaiPrivacyStringUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

@Suppress("ClassNaming")
internal object `DaiPrivacyStringUseCaseFactory` : Function2<Scope, ParametersHolder, DaiPrivacyStringUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): DaiPrivacyStringUseCase {
        val context: Context = scope.androidApplication()
        // The qualifier selects the binding registered as localUserPreferences, so swapping it for
        // remoteUserPreferences would feed this use case a different store.
        val userPreferencesRepository: UserPreferencesRepository = scope.get(named("localUserPreferences"))
        return DaiPrivacyStringUseCase(context, userPreferencesRepository)
    }
}
