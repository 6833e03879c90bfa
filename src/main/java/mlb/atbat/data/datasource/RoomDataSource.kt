/*
 * Keeps one named config in a Room table as a JSON row keyed by configName, and turns it back into
 * an object of type clazz with Gson. That Gson also handles Joda DateTime fields. cacheData writes
 * the row, getConfigData and getRaw read it, and isCacheExpired and validateCache work from its
 * timestamps. If no cache exists, getFallback reads the bundled asset "$configName.json".
 */
package mlb.atbat.data.datasource

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.io.InputStreamReader
import java.lang.reflect.Type

import kotlin.text.Charsets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.database.entities.AppConfigCache
import mlb.atbat.data.network.DateTimeTypeAdapter
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.util.runtimeException

import org.joda.time.DateTime

import timber.log.Timber

class RoomDataSource<T : Any>(
    val applicationContext: Context,
    private val configName: String,
    private val refreshRate: Long,
    private val databaseSource: AtBatDatabase,
    private val dateTimeRepository: DateTimeRepository,
    private val clazz: Type
) : ConfigDataSourceLocalDB<T> {
    val gson: Gson = GsonBuilder().registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter()).create()

    override val id: String get() {
        return configName
    }

    override suspend fun getRefreshRate(): Long {
        // A refresh rate stored in the row wins over the constructor value; with no row, the
        // constructor value is used.
        return getRaw()?.refreshRate ?: refreshRate
    }

    override suspend fun getRaw(): AppConfigCache? {
        return databaseSource.appConfigsDao().getConfig(configName)
    }

    override suspend fun getConfigData(): T? {
        val cache = databaseSource.appConfigsDao().getConfig(configName)
        return when {
            cache != null -> {
                // This return exits the function directly with the parsed object.
                return gson.fromJson(cache.data, clazz)
            }
            else -> {
                null
            }
        }
    }

    override fun getFallback(): T {
        val fileContent = InputStreamReader(applicationContext.assets.open("$configName.json"), Charsets.UTF_8).use { it.readText() }
        // Empty content is only logged, not thrown, so parsing still runs on it.
        if (fileContent.isEmpty()) {
            Timber.e(runtimeException("FALLBACK IS NOT FOUND: Unable to extract data from file (in assets) $configName.json $clazz"))
        }
        // The cast to T is unchecked, so a type mismatch with clazz shows up only where the result
        // is used.
        return gson.fromJson(fileContent, clazz) as T
    }

    override suspend fun isCacheExpired(): Boolean {
        val lastWrite = withContext(Dispatchers.IO) {
            databaseSource.appConfigsDao().getLastUpdatedTime(configName)
        }
        // Uses the constructor refreshRate, not the stored one; for example, lastWrite 1000 and
        // refreshRate 500 give expires 1500, so now 1600 counts as expired.
        val expires = lastWrite + refreshRate
        val now = dateTimeRepository.now().millis
        // A negative lastWrite always counts as expired.
        val valid = (lastWrite >= 0) && (now <= expires)
        return !valid
    }

    override fun cacheData(data: T) {
        val jsonString = gson.toJson(data)
        val currentTime = dateTimeRepository.now().millis
        // Not suspend, so callers must keep it off the main thread; the same current time fills
        // both timestamp arguments.
        databaseSource.appConfigsDao()
            .insert(AppConfigCache(configName, refreshRate, currentTime, currentTime, null, jsonString))
    }

    override suspend fun validateCache() {
        val record = databaseSource.appConfigsDao().getConfig(configName)
        if (record != null) {
            // Only the validation time changes, and a missing row makes this a no-op.
            record.lastValidated = dateTimeRepository.now().millis
            databaseSource.appConfigsDao().update(record)
        }
    }
}
