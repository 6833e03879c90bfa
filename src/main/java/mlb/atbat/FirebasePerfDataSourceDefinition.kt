/*
 * Creates the Firebase performance data source from the current device configuration, the build
 * variant string and every registered analytics metadata provider.
 */
package mlb.atbat

import mlb.atbat.datasource.FirebasePerfDataSource
import mlb.atbat.domain.functionality.AnalyticsMetadataProvider
import mlb.atbat.domain.repository.DeviceConfigRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object FirebasePerfDataSourceDefinition : Function2<Scope, ParametersHolder, FirebasePerfDataSource> {
    /**
     * getAll passes every AnalyticsMetadataProvider binding, which can be an empty list; the
     * device config is read once, when the source is created.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): FirebasePerfDataSource = FirebasePerfDataSource(
        scope.get<DeviceConfigRepository>(DeviceConfigRepository::class, null, null).getDeviceConfig(),
        scope.get<String>(String::class, named("buildVariant"), null),
        scope.getAll<AnalyticsMetadataProvider>(),
    )
}
