/*
 * Koin definition that builds a CurrentLocalDate use case from the DateTimeRepository resolved in
 * the calling scope.
 */
package mlb.atbat

import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.usecase.CurrentLocalDate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CurrentLocalDateDefinition : Function2<Scope, ParametersHolder, CurrentLocalDate> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        CurrentLocalDate(scope.get<DateTimeRepository>())
}
