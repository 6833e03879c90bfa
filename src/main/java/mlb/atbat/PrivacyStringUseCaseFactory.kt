/*
 * Koin factory function that builds a PrivacyStringUseCase from the Android application context
 * and the localUserPreferences repository, resolving the same two dependencies in the same order
 * as DaiPrivacyStringUseCaseFactory.
 */
package mlb.atbat

import android.content.Context
import mlb.atbat.domain.repository.UserPreferencesRepository
import mlb.atbat.usecase.identity.PrivacyStringUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

@Suppress("ClassNaming")
internal object `PrivacyStringUseCaseFactory` : Function2<Scope, ParametersHolder, PrivacyStringUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): PrivacyStringUseCase {
        val context: Context = scope.androidApplication()
        // The localUserPreferences name must match a qualified registration; a
        // UserPreferencesRepository bound without that name is not picked up.
        val userPreferencesRepository: UserPreferencesRepository = scope.get(named("localUserPreferences"))
        return PrivacyStringUseCase(context, userPreferencesRepository)
    }
}
