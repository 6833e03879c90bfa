/*
 * Koin definition that builds the analytics repository and hands it every AnalyticsDataSource
 * bound in the resolving scope.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import mlb.atbat.data.datasource.AnalyticsDataSource
import mlb.atbat.data.repository.ActionTrackingAnalyticsRepository
import mlb.atbat.domain.repository.AnalyticsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActionTrackingAnalyticsRepositoryDefinition : Lambda<AnalyticsRepository>(2), Function2<Scope, ParametersHolder, AnalyticsRepository> {
    /**
     * getAll collects all matching bindings, so registering another data source adds it here; the
     * ParametersHolder is unused.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): AnalyticsRepository =
        ActionTrackingAnalyticsRepository(
            scope.getAll(AnalyticsDataSource::class),
        )
}
