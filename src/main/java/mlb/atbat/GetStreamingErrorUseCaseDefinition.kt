/*
 * Constructs GetStreamingErrorUseCase with its single dependency, resolved from the scope by the
 * type its constructor expects.
 */
package mlb.atbat

import mlb.atbat.data.usecase.GetStreamingErrorUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetStreamingErrorUseCaseDefinition :
    (Scope, ParametersHolder) -> GetStreamingErrorUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetStreamingErrorUseCase {
        return GetStreamingErrorUseCase(scope.get())
    }
}
