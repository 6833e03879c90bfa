/*
 * Builds the data migration repository for Koin, giving it a local migration data source, the
 * oneSignalDataSource dependency and the Android application context.
 */
package mlb.atbat

import mlb.atbat.data.repository.migration.DataMigrationRepositoryImpl
import mlb.atbat.domain.repository.migration.DataMigrationRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataMigrationRepositoryDefinition : Function2<Scope, ParametersHolder, DataMigrationRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DataMigrationRepository {
        // androidApplication() returns the Application registered with Koin, so this definition
        // only works once Koin has been started with an Android context.
        return DataMigrationRepositoryImpl(
            localDataMigrationDataSource = scope.get(),
            applicationContext = scope.androidApplication(),
            oneSignalDataSource = scope.get()
        )
    }
}
