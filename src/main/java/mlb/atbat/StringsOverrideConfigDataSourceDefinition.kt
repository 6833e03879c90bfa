/*
 * Builds the local-database config source that holds string overrides, typed as a raw HashMap. It
 * creates a RoomDataSource keyed "stringsOverride" and passes it the application, a Long from
 * remote config, the database and the date-time repository.
 */
package mlb.atbat

import java.util.HashMap
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.datasource.ConfigDataSourceLocalDB
import mlb.atbat.data.datasource.RoomDataSource
import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StringsOverrideConfigDataSourceDefinition : Function2<Scope, ParametersHolder, ConfigDataSourceLocalDB<HashMap<*, *>>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigDataSourceLocalDB<HashMap<*, *>> {
        // The Long comes from the STRINGS_OVERRIDE_CONFIG remote config key when this runs.
        // HashMap::class.java matches the declared ConfigDataSourceLocalDB<HashMap<*, *>> element
        // type.
        return RoomDataSource(
            scope.androidApplication(),
            "stringsOverride",
            scope.get<RemoteConfigRepository>().getLong(RemoteConfigKey.STRINGS_OVERRIDE_CONFIG),
            scope.get<AtBatDatabase>(),
            scope.get<DateTimeRepository>(),
            HashMap::class.java
        )
    }
}
