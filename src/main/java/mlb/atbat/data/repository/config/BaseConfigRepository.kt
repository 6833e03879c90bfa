/*
 * Keeps a locally cached config in step with a remote copy. Reads prefer the local cache and drop
 * back to the local source's fallback. fetchAndPersistConfig pulls the remote data and caches it
 * only on success. updateIfNeeded triggers that fetch only when the local source reports its cache
 * as expired. A failed fetch returns the fallback instead of throwing, except for coroutine
 * cancellation. The timestamp helpers compare a server Last-Modified header with the stored update
 * time.
 */
package mlb.atbat.data.repository.config

import com.google.gson.JsonParseException
import mlb.atbat.data.datasource.ConfigDataSourceLocalDB
import mlb.atbat.data.datasource.RemoteConfigDataSource
import mlb.atbat.domain.repository.ConfigWorkerRepository
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import retrofit2.Response
import timber.log.Timber
import java.io.FileNotFoundException
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

abstract class BaseConfigRepository<DOMAIN, RESPONSE : Any>(
    private val localSource: ConfigDataSourceLocalDB<RESPONSE>,
    private val remoteSource: RemoteConfigDataSource<RESPONSE>
): ConfigWorkerRepository<DOMAIN, RESPONSE> {

    /**
     * Lazy, so localSource.id is read on first access rather than at construction.
     */
    val name = lazy { localSource.id }

    suspend fun getConfigDataOrFallBack(): RESPONSE {
        Timber.d("Getting config: ${localSource.id}")
        // No remote call happens here; a null cache means nothing is stored yet, and the fallback
        // is returned instead.
        localSource.getConfigData().let { config ->
            return config ?: localSource.getFallback()
        }
    }

    override suspend fun fetchAndPersistConfig(): RESPONSE {
        return try {
            val remoteResponse = remoteSource.getConfigData()
            val data = remoteResponse.body()
                ?: throw JsonParseException("Response is null, HTTP Code:${remoteResponse.code()} at " +
                        remoteResponse.raw().request.url.toString() + " ")
            Timber.d("Updating cache data for ${this::class.java.simpleName}")
            localSource.cacheData(data)
            data
        } catch (e: FileNotFoundException) {
            // The fallback is returned but not cached, so the stored cache stays unchanged.
            Timber.w("Remote configuration file is empty: ${localSource.id}")
            localSource.getFallback()
        } catch (e: Throwable) {
            // Rethrowing cancellation lets the calling coroutine stop instead of having the
            // cancellation swallowed as a fetch error.
            if (e is CancellationException) throw e
            val fallback = localSource.getFallback()
            Timber.w(e, "Unable to load remote configuration file for ${localSource.id}, using fallback")
            fallback
        }
    }

    suspend fun updateIfNeeded() {
        Timber.d("Checking ${localSource.id} for expired cache")
        if (localSource.isCacheExpired()) {
            Timber.d("${localSource.id} cache is expired, starting update")
            fetchAndPersistConfig()
        }
    }

    private suspend fun newerThanCache(lastModified: DateTime?): Boolean {
        // A missing Last-Modified header counts as newer, so data without one is always treated as
        // an update.
        return if (lastModified == null)
            true
        else lastModified > getUpdateTime()
    }

    private fun getLastModifiedTime(remoteResponse: Response<RESPONSE>): DateTime? {
        // Blank header values are treated as absent. Parsing uses an English locale so that day
        // and month names match whatever the device language, and a malformed value throws from
        // DateTime.parse.
        return remoteResponse.headers()[LAST_MODIFIED_HEADER]?.takeIf { it.isNotEmpty() }?.let {
            DateTime.parse(it, DateTimeFormat.forPattern(LAST_MODIFIED_FORMAT).withLocale(Locale.ENGLISH))
        }
    }

    override suspend fun getUpdateTime(): DateTime {
        // With no stored row the time falls back to epoch 0, so any real Last-Modified value
        // compares as newer.
        val lastUpdated = localSource.getRaw()?.lastUpdated ?: 0L
        return DateTime(lastUpdated)
    }

    companion object {
        const val LAST_MODIFIED_HEADER = "last-modified"
        const val LAST_MODIFIED_FORMAT = "EEE, dd MMM yyyy HH:mm:ss zzz"
    }
}
