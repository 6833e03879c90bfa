/*
 * Builds a Room-backed config source that reads playback error messages as a map of FOSError keyed
 * by string. The config key is chosen from the device language, and entries refresh once a day.
 */
package mlb.atbat

import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.datasource.ConfigDataSourceLocalDB
import mlb.atbat.data.datasource.RoomDataSource
import mlb.atbat.data.model.FOSError
import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.domain.repository.DeviceConfigRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin `factory` definition; playback error messages are picked by the device language. */
internal object ConfigDataSourceLocalDBDefinition :
    (Scope, ParametersHolder) -> ConfigDataSourceLocalDB<Map<String, FOSError>> {
    /**
     * The device config is read on each call, so the language is fixed for each created instance.
     * A later language change only affects instances created afterward.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigDataSourceLocalDB<Map<String, FOSError>> {
        // Spanish selects the ES key, and every other language falls back to the EN key.
        val configName = if (scope.get<DeviceConfigRepository>().getDeviceConfig().language == Language.SPANISH) "playbackErrorMessagesES" else "playbackErrorMessagesEN"
        // An anonymous TypeToken subclass keeps the generic Map<String, FOSError> type at runtime,
        // which a plain class reference would erase. This type is passed as clazz.
        val mapType = object : TypeToken<Map<String, FOSError>>() {}.type

        // The refresh rate works out to 86,400,000 ms (1 × 24 × 3600 × 1000). The RoomDataSource
        // is returned under its ConfigDataSourceLocalDB type.
        return RoomDataSource(
            applicationContext = scope.androidApplication(),
            configName = configName,
            refreshRate = TimeUnit.DAYS.toMillis(1L),
            databaseSource = scope.get(AtBatDatabase::class),
            dateTimeRepository = scope.get(DateTimeRepository::class),
            clazz = mapType
        )
    }
}
