/*
 * Supplies standings settings by loading the stats config through the base repository's local and
 * remote sources with fallback. Only the response's standings section is mapped to the domain
 * model. The refresh rate is read from remote config instead.
 */
package mlb.atbat.data.repository.config

import mlb.atbat.data.datasource.ConfigDataSourceLocalDB
import mlb.atbat.data.datasource.RemoteConfigDataSource
import mlb.atbat.data.model.StatsConfigResponse
import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.domain.model.StandingsConfig
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.StandingsConfigRepository

class StandingsConfigRepositoryImpl(
    localSource: ConfigDataSourceLocalDB<StatsConfigResponse>,
    remoteSource: RemoteConfigDataSource<StatsConfigResponse>,
    private val remoteConfigRepository: RemoteConfigRepository,
) : BaseConfigRepository<StandingsConfig, StatsConfigResponse>(
    localSource = localSource,
    remoteSource = remoteSource,
),
    StandingsConfigRepository {

    override suspend fun getConfig(): StandingsConfig =
        getConfigDataOrFallBack().standings.toStandingsConfig()

    /**
     * The refresh interval comes from remote config under the stats config key, not from the stats
     * response itself.
     */
    override suspend fun getRefreshRate() =
        remoteConfigRepository.getLong(RemoteConfigKey.STATS_CONFIG)
}
