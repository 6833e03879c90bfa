/*
 * Turns the seasons config response into the domain SeasonConfig. getConfig takes the response
 * from getConfigDataOrFallBack, inherited from BaseConfigRepository, which is given the local
 * database and remote sources. getRefreshRate reads a Long from the remote config repository under
 * the SEASONS_CONFIG key.
 */
package mlb.atbat.data.repository.config

import mlb.atbat.data.datasource.ConfigDataSourceLocalDB
import mlb.atbat.data.datasource.RemoteConfigDataSource
import mlb.atbat.data.model.SeasonsConfigResponse
import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.domain.model.Season
import mlb.atbat.domain.model.SeasonConfig
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.SeasonConfigRepository

class CachingSeasonConfigRepository(localSource: ConfigDataSourceLocalDB<SeasonsConfigResponse>, remoteSource: RemoteConfigDataSource<SeasonsConfigResponse>, private val remoteConfigRepository: RemoteConfigRepository) :
    BaseConfigRepository<SeasonConfig, SeasonsConfigResponse>(localSource, remoteSource),
    SeasonConfigRepository {
    override suspend fun getConfig(): SeasonConfig {
        val fallBack = getConfigDataOrFallBack()
        return mapToDomainConfig(fallBack)
    }

    /**
     * Copies fields one to one. Each supported season becomes one Season, in the same order, so an
     * empty list gives empty seasons. currentSeason is copied as is and not checked against the
     * list.
     */
    private fun mapToDomainConfig(input: SeasonsConfigResponse): SeasonConfig {
        return SeasonConfig(
            currentSeason = input.currentSeasonId,
            seasons = input.supportedSeasons.map {
                Season(
                    hasWildCard = it.hasWildCard,
                    postSeasonEndDate = it.postSeasonEndDate,
                    postSeasonStartDate = it.postSeasonStartDate,
                    preSeasonEndDate = it.preSeasonEndDate,
                    preSeasonStartDate = it.preSeasonStartDate,
                    regularSeasonEndDate = it.regularSeasonEndDate,
                    regularSeasonStartDate = it.regularSeasonStartDate,
                    seasonEndDate = it.seasonEndDate,
                    seasonId = it.seasonId,
                    seasonStartDate = it.seasonStartDate
                )
            }
        )
    }

    /**
     * The value is passed on unchanged, so its unit and how zero is treated are up to whoever
     * reads the rate.
     */
    override suspend fun getRefreshRate(): Long {
        return remoteConfigRepository.getLong(RemoteConfigKey.SEASONS_CONFIG)
    }
}
