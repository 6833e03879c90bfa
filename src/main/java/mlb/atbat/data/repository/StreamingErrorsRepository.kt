/*
 * Supplies streaming error messages that are kept as config. Loading is inherited from
 * BaseConfigRepository, which is given a local database source and a remote source, and a map
 * keyed by error code is flattened into StreamingError entries.
 */
package mlb.atbat.data.repository

import java.util.concurrent.TimeUnit
import mlb.atbat.data.datasource.ConfigDataSourceLocalDB
import mlb.atbat.data.datasource.RemoteConfigDataSource
import mlb.atbat.data.model.FOSError
import mlb.atbat.data.model.StreamingError
import mlb.atbat.data.repository.config.BaseConfigRepository

class StreamingErrorsRepository(
    localSource: ConfigDataSourceLocalDB<Map<String, FOSError>>,
    remoteSource: RemoteConfigDataSource<Map<String, FOSError>>
) : BaseConfigRepository<List<StreamingError>, Map<String, FOSError>>(localSource, remoteSource) {

    /**
     * Fifteen minutes, which is 900,000 milliseconds.
     */
    override suspend fun getRefreshRate(): Long = TimeUnit.MINUTES.toMillis(15)

    suspend fun getStreamingErrors(): List<StreamingError> {
        return getConfig()
    }

    override suspend fun getConfig(): List<StreamingError> {
        // Reading the map is left to the base class helper.
        val configData: Map<String, FOSError> = getConfigDataOrFallBack()

        return toStreamingErrors(configData)
    }

    /**
     * Each map entry becomes one StreamingError whose code is the entry's key, so list order
     * follows the map's iteration order. An empty map gives an empty list.
     */
    private fun toStreamingErrors(streamingErrorsMap: Map<String, FOSError>): List<StreamingError> {
        return streamingErrorsMap.map { entry ->
            StreamingError(
                code = entry.key,
                title = entry.value.title,
                heading = entry.value.heading,
                errorLong = entry.value.body.long,
                errorShort = entry.value.body.short
            )
        }
    }
}
