/*
 * Supplies scoreboard date settings by taking the flip response from the base class's
 * getConfigDataOrFallBack and converting it to a ScoreboardConfig for a given instant. The local
 * and remote sources are only passed to the base class. The refresh rate is read separately as a
 * long from remote config.
 */
package mlb.atbat.data.repository.config

import mlb.atbat.data.datasource.ConfigDataSourceLocalDB
import mlb.atbat.data.datasource.RemoteConfigDataSource
import mlb.atbat.data.model.ScoreboardFlipResponse
import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.domain.model.ScoreboardConfig
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.ScoreboardConfigRepository
import org.joda.time.DateTime

class ScoreboardConfigRepositoryImpl(
    localSource: ConfigDataSourceLocalDB<ScoreboardFlipResponse>,
    remoteSource: RemoteConfigDataSource<ScoreboardFlipResponse>,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val dateTimeRepository: DateTimeRepository,
) : BaseConfigRepository<ScoreboardConfig, ScoreboardFlipResponse>(localSource, remoteSource), ScoreboardConfigRepository {

    override suspend fun getConfig(current: DateTime): ScoreboardConfig =
        getConfigDataOrFallBack().toScoreboardConfig(current, true)

    /**
     * Uses the current time from dateTimeRepository, with day skipping allowed.
     */
    override suspend fun getConfig(): ScoreboardConfig = getConfig(dateTimeRepository.now())

    /**
     * With skipping off, both special branches in toScoreboardConfig are bypassed and only the
     * daily flip-time rule applies.
     */
    override suspend fun getConfigWithoutSkip(current: DateTime): ScoreboardConfig =
        getConfigDataOrFallBack().toScoreboardConfig(current, false)

    override suspend fun getRefreshRate(): Long = remoteConfigRepository.getLong(RemoteConfigKey.SCOREBOARD_CONFIG)
}
