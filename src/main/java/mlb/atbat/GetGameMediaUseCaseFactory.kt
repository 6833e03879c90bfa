/*
 * Koin factory function that builds a GetGameMediaUseCase on top of the unqualified EpgRepository
 * binding from the calling scope, ignoring any passed parameters.
 */
package mlb.atbat

import mlb.atbat.domain.repository.EpgRepository
import mlb.atbat.usecase.GetGameMediaUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassNaming")
internal object `GetGameMediaUseCaseFactory` : Function2<Scope, ParametersHolder, GetGameMediaUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetGameMediaUseCase {
        return GetGameMediaUseCase(scope.get<EpgRepository>())
    }
}
