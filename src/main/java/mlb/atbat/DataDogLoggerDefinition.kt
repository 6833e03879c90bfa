/*
 * Builds a DataDogLogger from the Datadog data source and the remote config use case, and is
 * visible only inside this module.
 */
package mlb.atbat

import mlb.atbat.analytics.DataDogLogger
import mlb.atbat.datasource.DatadogDatasource
import mlb.atbat.usecase.config.GetRemoteConfigUseCase
import org.koin.core.definition.Definition

internal val DataDogLoggerDefinition: Definition<DataDogLogger> = {
    DataDogLogger(
        get(DatadogDatasource::class),
        get(GetRemoteConfigUseCase::class),
    )
}
