/*
 * Fetches game schedules from the sports data API and turns each returned game into a domain Game
 * through the adapter, for one date, one gamePk, or a team's date range. Each request builds a
 * hydrate string from ScheduleFeatures, formats its dates with DATE_FORMAT and reads the lazily
 * created API. A failed response throws HttpException, except in the gamePk lookup, which returns
 * null instead. The team flow first narrows its window to the season interval from the scoreboard
 * config. It then re-fetches on a timer that is shorter when a game falls on today.
 */
package mlb.atbat.data.repository

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import mlb.atbat.annotation.OpenForTesting
import mlb.atbat.data.adapter.GameSportsDataApiAdapter
import mlb.atbat.data.adapter.convertScheduleFeaturesToHydrate
import mlb.atbat.data.network.SportsDataApi
import mlb.atbat.domain.comparator.ScoreboardComparator
import mlb.atbat.domain.comparator.sortWhenExhibitionGamesAreIncluded
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.ScheduleFeatures
import mlb.atbat.domain.model.ScoreboardConfig
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.ScoreboardConfigRepository
import mlb.atbat.domain.repository.buildTeamIds
import mlb.atbat.util.ScoreboardTrace
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.LocalDate
import retrofit2.HttpException

/**
 * The API is wrapped in Lazy, so it is first resolved by the first request that reads
 * sportsDataApi.value, not at construction.
 */
@OpenForTesting
class SportsDataGameRepository(
    private val sportsDataApi: Lazy<SportsDataApi>,
    private val gameSportsDataApiAdapter: GameSportsDataApiAdapter,
    private val dateTimeRepository: DateTimeRepository,
    private val scoreboardConfigRepository: ScoreboardConfigRepository,
    remoteConfigRepository: RemoteConfigRepository
) : PollingGameRepository(
    dateTimeRepository = dateTimeRepository,
    remoteConfigRepository = remoteConfigRepository
) {
    /**
     * Every read throws; hero must be obtained from another repository.
     */
    override val hero: StateFlow<String?>
        get() = throw NotImplementedError("This game repository does not contain this information, this shouldn't be called directly - call the MultiSourceGameRepository")

    override suspend fun getGamesByDate(
        date: LocalDate,
        features: ScheduleFeatures,
        includeMiLB: Boolean?
    ): List<Game> {
        // The trace starts before the request and is stopped in the also block as soon as the
        // response returns, so its timings cover only the network call and body parsing.
        val trace = ScoreboardTrace(ScoreboardTrace.Type.REPOSITORY).apply {
            this.date = date
            start()
        }

        // Only true adds sport 21; both null and false request sport 1 alone.
        val sportId = when (includeMiLB) {
            true -> "1,21"
            else -> "1"
        }
        val adjustedDate = date.toString(DATE_FORMAT)
        val hydrate = convertScheduleFeaturesToHydrate(features)
        // The zone id comes from today's start of day as reported by dateTimeRepository, not from
        // the requested date.
        val timeZone = dateTimeRepository.localDateNow()
            .toDateTimeAtStartOfDay()
            .zone
            .id
        val response = sportsDataApi.value.getScoreboard(
            date = adjustedDate,
            hydrate = hydrate,
            sportsId = sportId,
            timeZone = timeZone
        ).also {
            trace.deserializationTimeMs = System.currentTimeMillis() - it.raw().receivedResponseAtMillis
            trace.responseTimeMs = it.raw().receivedResponseAtMillis - it.raw().sentRequestAtMillis
            trace.stop()
        }

        if (response.isSuccessful) {
            val scoreBoardFeed = response.body()
            // Only the first date entry of the feed is read; a missing body, dates list or games
            // list yields an empty list rather than an error.
            val games =
                scoreBoardFeed?.dates?.firstOrNull()?.games?.map { gameSportsDataApiAdapter.createGame(it) }
                    ?: listOf()

            trace.gameCount = games.size

            return when (includeMiLB) {
                true -> games.sortWhenExhibitionGamesAreIncluded()
                else -> games.sortedWith(ScoreboardComparator)
            }
        } else {
            throw HttpException(response)
        }
    }

    override suspend fun getGamesByGamePk(
        gamePk: Int,
        features: ScheduleFeatures
    ): List<Game>? {
        val hydrate = convertScheduleFeaturesToHydrate(features)
        val response = sportsDataApi.value.getGame(gamePk, hydrate)
        return if (response.isSuccessful) {
            // Games from every date are flattened and kept only on an exact gamePk match. A
            // successful feed without that game gives an empty list, while null means a failed
            // response or a missing body or dates.
            response.body()?.dates?.flatMap { it.games ?: listOf() }
                ?.filter { it.gamePk == gamePk }
                ?.map { gameSportsDataApiAdapter.createGame(it) }
        } else {
            null
        }
    }

    override suspend fun getGamesByTeamId(
        teamId: Int,
        startDate: LocalDate,
        endDate: LocalDate,
        features: ScheduleFeatures,
        includeAllStarGame: Boolean
    ): List<Game> {
        val response = sportsDataApi.value.getTeamSchedule(
            teamId = buildTeamIds(teamId, includeAllStarGame = includeAllStarGame),
            startDate = startDate.toString(DATE_FORMAT),
            endDate = endDate.toString(DATE_FORMAT),
            hydrate = convertScheduleFeaturesToHydrate(features)
        )

        return if (response.isSuccessful) {
            response.body()?.dates?.flatMap {
                it.games?.map { game -> gameSportsDataApiAdapter.createGame(game) }
                    ?: emptyList()
            } ?: emptyList()
        } else {
            throw HttpException(response)
        }
    }

    override fun getGamesByTeamIdFlow(
        teamId: Int,
        features: ScheduleFeatures,
        date: LocalDate,
        snapshotSearchRange: Int,
        includeAllStarGame: Boolean
    ): Flow<List<Game>> {
        return callbackFlow {
            var valid = true

            val dateTime = date.toDateTimeAtStartOfDay()
            val config = scoreboardConfigRepository.getConfig(dateTime)
            val seasonRange = getSeasonRange(dateTime, config)
            // If no configured range starts in the date's year, the flow closes without emitting
            // anything.
            seasonRange ?: run {
                close()
                return@callbackFlow
            }

            val seasonStartDate = seasonRange.start.toLocalDate()
            val seasonEndDate = seasonRange.end.toLocalDate()

            // The start is clamped to the season. With range 7 and a season from 03-30 to 10-01,
            // date 03-20 gives 03-30, date 10-05 gives 09-24 (season end minus 7), and date 04-01
            // gives 03-25.
            val correctedStartDate =
                seasonStartDate.takeIf { date.minusDays(snapshotSearchRange).isBefore(it) }
                    ?: seasonEndDate.minusDays(snapshotSearchRange).takeIf { date.minusDays(snapshotSearchRange).isAfter(it) }
                    ?: date.minusDays(snapshotSearchRange)
            val correctedEndDateIntermediate = date.plusDays(snapshotSearchRange)
            // The end is date plus range, raised to start plus range or capped at season end. Date
            // 03-20 gives 03-27, which is before 04-06, so the end becomes 04-06.
            val correctedEndDate =
                correctedStartDate.plusDays(snapshotSearchRange).takeIf { correctedEndDateIntermediate.isBefore(it) }
                    ?: seasonEndDate.takeIf { correctedEndDateIntermediate.isAfter(it) }
                    ?: correctedEndDateIntermediate

            while (true) {
                val response = getTeamSchedule(
                    teamId,
                    correctedStartDate,
                    correctedEndDate,
                    features,
                    includeAllStarGame
                )
                // Every fetch is emitted, and the result of trySend is not checked.
                trySend(response)
                // The check compares game dates with today's date, not with the requested date. It
                // picks the 15 second delay when true and the 60 second delay otherwise.
                val hasGameToday =
                    response.any { LocalDate(it.date) == dateTimeRepository.localDateNow() }
                if (!valid) break
                delay(if (hasGameToday) ACTIVE_GAME_DELAY else NO_GAME_DELAY)
            }

            awaitClose {
                valid = false
            }
        }
    }

    // used by getGamesByTeamIdFlow
    private suspend fun getTeamSchedule(
        teamId: Int,
        startDate: LocalDate,
        endDate: LocalDate,
        features: ScheduleFeatures,
        includeAllStarGame: Boolean
    ): List<Game> {
        val isoStartDateLong = startDate.toString(DATE_FORMAT)
        val isoEndDateLong = endDate.toString(DATE_FORMAT)

        val response =
            sportsDataApi.value.getTeamSchedule(
                buildTeamIds(teamId, includeAllStarGame),
                isoStartDateLong,
                isoEndDateLong,
                convertScheduleFeaturesToHydrate(features)
            )

        return if (response.isSuccessful) {
            response.body()?.dates?.flatMap {
                it.games?.map { game -> gameSportsDataApiAdapter.createGame(game) }
                    ?: emptyList()
            } ?: emptyList()
        } else {
            throw HttpException(response)
        }
    }

    private fun getSeasonRange(
        dateTime: DateTime,
        config: ScoreboardConfig
    ): Interval? {
        // This returns the first interval whose start year equals the date's year, even if the
        // date itself lies outside that interval.
        return config.ranges.firstOrNull { range -> range.start.year() == dateTime.year() }
    }

    companion object {
        /**
         * Delays are in milliseconds and are passed straight to delay().
         */
        const val ACTIVE_GAME_DELAY = 15_000L
        const val NO_GAME_DELAY = 60_000L

        /**
         * This is a Joda-Time pattern used for every request date; for example, April 1 2023
         * becomes 04/01/2023.
         */
        private const val DATE_FORMAT = "MM/dd/YYYY"
    }
}
