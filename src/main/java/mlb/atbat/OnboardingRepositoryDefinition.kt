/*
 * Koin definition that builds the onboarding repository implementation directly from the
 * application context, with no other dependencies.
 */
package mlb.atbat

import mlb.atbat.data.repository.OnboardingRepositoryImpl
import mlb.atbat.domain.repository.OnboardingRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val OnboardingRepositoryDefinition: Scope.(ParametersHolder) -> OnboardingRepository = {
    OnboardingRepositoryImpl(androidApplication())
}
