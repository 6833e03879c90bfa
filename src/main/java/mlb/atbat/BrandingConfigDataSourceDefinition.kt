/*
 * Koin definition lambda that builds a Room-backed local config data source for branding
 * responses, resolving the database and date-time repository from the calling scope.
 */
package mlb.atbat

import java.util.concurrent.TimeUnit
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.datasource.ConfigDataSourceLocalDB
import mlb.atbat.data.datasource.RoomDataSource
import mlb.atbat.data.model.branding.BrandingServiceResponse
import mlb.atbat.domain.repository.DateTimeRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The refresh rate is one day in milliseconds: TimeUnit.DAYS.toMillis(1L) gives 86,400,000.
 */
val BrandingConfigDataSourceDefinition: Scope.(ParametersHolder) -> ConfigDataSourceLocalDB<BrandingServiceResponse> = {
    RoomDataSource(
        applicationContext = androidApplication(),
        configName = "branding",
        refreshRate = TimeUnit.DAYS.toMillis(1L),
        databaseSource = get<AtBatDatabase>(),
        dateTimeRepository = get<DateTimeRepository>(),
        clazz = BrandingServiceResponse::class.java
    )
}
