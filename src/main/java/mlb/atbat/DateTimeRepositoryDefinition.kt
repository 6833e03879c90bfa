/*
 * Provides DateTimeRepository as an AdjustableDateTimeRepository built on the Android Application
 * from the Koin scope.
 */
package mlb.atbat

import mlb.atbat.data.repository.AdjustableDateTimeRepository
import mlb.atbat.domain.repository.DateTimeRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin `single` definition. */
internal object DateTimeRepositoryDefinition :
    (Scope, ParametersHolder) -> DateTimeRepository {
    /**
     * Callers asking for DateTimeRepository get this adjustable implementation, and the parameters
     * holder is not used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DateTimeRepository =
        AdjustableDateTimeRepository(scope.androidApplication())
}
