/*
 * Koin factory function that wraps the TopNavBarConfigRepository from the calling scope in a new
 * GetTopNavBarUseCase, leaving the parameters holder unused.
 */
package mlb.atbat

import mlb.atbat.domain.repository.TopNavBarConfigRepository
import mlb.atbat.usecase.config.GetTopNavBarUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassNaming")
internal object `GetTopNavBarUseCaseFactory` : Function2<Scope, ParametersHolder, GetTopNavBarUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetTopNavBarUseCase {
        return GetTopNavBarUseCase(scope.get<TopNavBarConfigRepository>())
    }
}
