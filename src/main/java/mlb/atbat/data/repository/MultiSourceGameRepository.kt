/*
 * Implements GameRepository by routing each call to one of two delegate repositories. Date-based
 * schedule queries and the hero flow go to the EPG repository, and team queries go to the
 * sports-data repository. Lookups by gamePk pick a source by checking how fresh the EPG rows
 * cached in the database are. Setting displayedDate pushes the value into both delegates so they
 * share one date.
 */
package mlb.atbat.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.ScheduleFeatures
import mlb.atbat.domain.repository.GameRepository
import mlb.atbat.domain.repository.UserRepository
import org.joda.time.LocalDate
import timber.log.Timber

class MultiSourceGameRepository(
    private val epgServiceGameRepository: EpgServiceGameRepository,
    private val sportsDataGameRepository: SportsDataGameRepository,
    private val userRepository: UserRepository,
    val databaseSource: AtBatDatabase,
) : GameRepository {
    companion object {
        // cached EPG data is considered expired after 2 minutes
        const val CACHE_LIFETIME = 2 * 60 * 1000
    }

    /**
     * Starts from the EPG repository's date. The setter writes both delegates before its own
     * backing field, so all three hold the same value after any assignment.
     */
    override var displayedDate: LocalDate = epgServiceGameRepository.displayedDate
        set(value) {
            epgServiceGameRepository.displayedDate = value
            sportsDataGameRepository.displayedDate = value
            field = value
        }

    override val hero: StateFlow<String?>
        get() = epgServiceGameRepository.hero

    override fun getGamesByDateFlow(
        date: LocalDate,
        features: ScheduleFeatures,
        includeMiLB: Boolean?
    ): Flow<List<Game>> = epgServiceGameRepository.getGamesByDateFlow(
        date,
        features,
        includeMiLB
    )

    override suspend fun getGamesByDate(
        date: LocalDate,
        features: ScheduleFeatures,
        includeMiLB: Boolean?
    ): List<Game> = epgServiceGameRepository.getGamesByDate(date, features, includeMiLB)

    /**
     * Uses the sports-data repository only when the game, its status and at least one feed are
     * cached and none is expired. Every other case goes to the EPG repository.
     */
    override suspend fun getGamesByGamePk(gamePk: Int, features: ScheduleFeatures): List<Game>? {
        val current = System.currentTimeMillis()
        // With no user info, the feed and status lookups are keyed on the literal "_none_" instead
        // of a real uid.
        val uid = userRepository.getUserInfo()?.uid ?: "_none_"

        // All four cache reads run one after another on the IO dispatcher, before any of the
        // checks below.
        val hasGame = withContext(Dispatchers.IO) {
            databaseSource.epgServiceGamesDao().hasGame(gamePk)
        }

        val feeds = withContext(Dispatchers.IO) {
            databaseSource.epgServiceFeedsDao().getFeeds(gamePk, uid)
        }

        val shows = withContext(Dispatchers.IO) {
            databaseSource.epgServicePrePostShowsDao().getShows(gamePk)
        }

        val status = withContext(Dispatchers.IO) {
            databaseSource.epgServiceStatusCodesDao().getStatus(gamePk, uid)
        }

        if (!hasGame) {
            Timber.d("Cached EPG game does not exist; fetching data")
            return epgServiceGameRepository.getGamesByGamePk(gamePk = gamePk, features = features)
        }

        // metadata is only usable when both status codes and at least one feed are cached
        if (status == null || feeds.isEmpty()) {
            Timber.d("Cached EPG game metadata does not exist; fetching data")
            return epgServiceGameRepository.getGamesByGamePk(gamePk = gamePk, features = features)
        }

        // A single stale feed expires the whole entry. For example, a feed stored at time 0 and
        // checked at 120000 ms gives 120000 >= 120000, so it counts as expired.
        val feedsExpired = feeds.any { feed ->
            current - feed.time >= CACHE_LIFETIME
        }

        // A missing pre/post show row never counts as expired, so it cannot trigger a refetch by
        // itself.
        val showsExpired = if (shows != null) {
            current - shows.time >= CACHE_LIFETIME
        } else false

        val statusExpired = current - status.time >= CACHE_LIFETIME

        return if (feedsExpired || showsExpired || statusExpired) {
            Timber.d("Cached EPG game metadata exists but is expired; fetching data")
            epgServiceGameRepository.getGamesByGamePk(
                gamePk = gamePk,
                features = features
            )
        } else {
            Timber.d("Cached EPG game metadata exists and is not expired")
            sportsDataGameRepository.getGamesByGamePk(
                gamePk = gamePk,
                features = features
            )
        }
    }

    /**
     * Team-based queries, whether single-shot or flow, go only to the sports-data repository and
     * never check the EPG cache.
     */
    override suspend fun getGamesByTeamId(
        teamId: Int,
        startDate: LocalDate,
        endDate: LocalDate,
        features: ScheduleFeatures,
        includeAllStarGame: Boolean
    ): List<Game> = sportsDataGameRepository.getGamesByTeamId(
        teamId = teamId,
        startDate = startDate,
        endDate = endDate,
        features = features,
        includeAllStarGame = includeAllStarGame
    )

    override fun getGamesByTeamIdFlow(
        teamId: Int,
        features: ScheduleFeatures,
        date: LocalDate,
        snapshotSearchRange: Int,
        includeAllStarGame: Boolean
    ): Flow<List<Game>> = sportsDataGameRepository.getGamesByTeamIdFlow(
        teamId,
        features,
        date,
        snapshotSearchRange,
        includeAllStarGame
    )
}
