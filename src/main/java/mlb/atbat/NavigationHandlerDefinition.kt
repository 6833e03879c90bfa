/*
 * Koin definition that creates a NavigationHandler from the application context and the onboarding
 * repository resolved in the calling scope.
 */
package mlb.atbat

import mlb.atbat.data.usecase.NavigationHandler
import mlb.atbat.domain.repository.OnboardingRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val NavigationHandlerDefinition: Scope.(ParametersHolder) -> NavigationHandler = {
    NavigationHandler(
        context = androidApplication(),
        onboardingRepository = get<OnboardingRepository>()
    )
}
