/*
 * Creates CurrentDateTime for Koin with the same definition shape, taking its DateTimeRepository
 * from the scope.
 */
package mlb.atbat

import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.usecase.CurrentDateTime
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CurrentDateTimeFactory : Function2<Scope, ParametersHolder, CurrentDateTime> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): CurrentDateTime {
        // The passed parameters are never read here.
        return CurrentDateTime(scope.get<DateTimeRepository>())
    }
}
