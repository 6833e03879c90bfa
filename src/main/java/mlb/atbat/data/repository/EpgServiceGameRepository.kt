/*
 * Fetches MLB game schedules from the EPG service, turns each search result into a Game through
 * the sports data adapter, and stores each result's status codes, feeds and pre/post show data in
 * the local database, keyed by gamePk and user id. Each request carries location, language and
 * user data: the logged-in user's id and token, or for guests and placeholder users a package id
 * taken from entitlements. A cacheBust flag, set by enableBustCache or by any billing transaction,
 * is sent with the next date query and cleared only when that query succeeds. Date queries also
 * publish the response's hero content url through a StateFlow.
 */
package mlb.atbat.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mlb.atbat.annotation.OpenForTesting
import mlb.atbat.data.adapter.GameSportsDataApiAdapter
import mlb.atbat.data.adapter.convertScheduleFeaturesToHydrate
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.database.entities.EpgServiceFeedCache
import mlb.atbat.data.database.entities.EpgServiceGameCache
import mlb.atbat.data.database.entities.EpgServicePrePostShowsCache
import mlb.atbat.data.database.entities.EpgServiceStatusCodesCache
import mlb.atbat.data.model.epg.EpgServiceSearchResult
import mlb.atbat.data.network.EpgServiceApi
import mlb.atbat.domain.comparator.AbilityComparator
import mlb.atbat.domain.exception.NetworkException
import mlb.atbat.domain.exception.NotLoggedIn
import mlb.atbat.domain.functionality.Location
import mlb.atbat.domain.model.Ability
import mlb.atbat.domain.model.DeviceConfig
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.ScheduleFeatures
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.UserInfo
import mlb.atbat.domain.repository.BillingRepository
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.domain.repository.EntitlementsRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.UserRepository
import mlb.atbat.usecase.FavoriteTeams
import mlb.atbat.util.ScoreboardTrace
import org.joda.time.LocalDate
import timber.log.Timber

@OpenForTesting
class EpgServiceGameRepository constructor(
    private val epgServiceApi: Lazy<EpgServiceApi>,
    private val databaseSource: AtBatDatabase,
    private val location: Location,
    private val favoriteTeams: FavoriteTeams,
    private val userRepository: UserRepository,
    private val gameSportsDataApiAdapter: GameSportsDataApiAdapter,
    dateTimeRepository: DateTimeRepository,
    private val entitlementsRepository: EntitlementsRepository,
    private val deviceConfig: DeviceConfig,
    billingRepository: BillingRepository,
    remoteConfigRepository: RemoteConfigRepository
) : PollingGameRepository(dateTimeRepository, remoteConfigRepository) {
    // Force a cache bust on the next call to getGamesByDate
    private var cacheBust = false

    /**
     * Sets the local flag for the EPG request and also lets the parent polling repository run its
     * own bust handling.
     */
    override fun enableBustCache() {
        cacheBust = true
        super.enableBustCache()
    }

    init {
        // On a billing transaction, set up a cache bust for the next request
        billingRepository.addTransactionObserver {
            // After any billing transaction, the next getGamesByDate asks the service to bypass
            // its cache.
            cacheBust = true
        }
    }

    /**
     * Hero content url from the latest [getGamesByDate] response.
     */
    private val heroHighlight = MutableStateFlow<String?>(null)
    /**
     * Read-only view of heroHighlight; it stays null until a date response is received, and a
     * later response with no hero sets it back to null.
     */
    override val hero: StateFlow<String?>
        get() = heroHighlight

    override suspend fun getGamesByDate(
        date: LocalDate,
        features: ScheduleFeatures,
        includeMiLB: Boolean?
    ): List<Game> {
        // The first team in the list is sent as the favorite and the rest as followed teams, so
        // [A, B, C] gives favoriteTeam=A.id and followedTeams=[B.id, C.id]; an empty list gives
        // null and an empty list.
        val favoriteTeamIds = favoriteTeams.get()

        // trace initial data
        val trace = ScoreboardTrace(ScoreboardTrace.Type.REPOSITORY).apply {
            this.date = date
            // trace start
            start()
        }

        // query logged in user info
        val userInfo = getUserInfoIfAvailable()
        // get response from api
        val sentCacheBust = cacheBust
        // sentCacheBust holds the value actually sent, so the reset below applies only to a
        // request that carried the bust.
        val response = epgServiceApi.value.searchByDate(
            date = date.toString(DATE_FORMAT),
            hydrate = convertScheduleFeaturesToHydrate(features),
            zipCode = location.getZipCode(),
            countryCode = location.getCountryCode(),
            cachebust = sentCacheBust,
            oktaId = getOktaId(userInfo),
            favoriteTeam = favoriteTeamIds.firstOrNull()?.id,
            followedTeams = favoriteTeamIds.drop(1).map(Team::id),
            receiptId = getReceiptId(userInfo),
            authToken = userInfo?.accessToken,
            lang = deviceConfig.language.code()
        )

        // trace response timings
        trace.deserializationTimeMs =
            System.currentTimeMillis() - response.raw().receivedResponseAtMillis
        // Both timestamps come from the raw HTTP response: response time is received minus sent,
        // and the deserialization time above runs from receipt until now.
        response.raw().run {
            trace.responseTimeMs = receivedResponseAtMillis - sentRequestAtMillis
        }
        // Captures the deserialization time and response time
        trace.stop()

        // check response success on network request
        if (response.isSuccessful) {
            // Reset the bust flag only after a successful response to a request that sent it, so a
            // failed request sends cacheBust=true again on the next call.
            if (sentCacheBust) cacheBust = false
        } else {
            // log error code on fail
            Timber.w(parseErrorCode(response.code()))
            // A failed status throws, and cacheBust is left as it was, so the next call retries
            // the bust.
            throw Exception(response.message())
        }

        // validate response body not null
        return response.body()?.run {
            // Account for hero highlighting
            heroHighlight.emit(hero?.getHeroContentUrl())

            // convert game sports data to Game model
            results.filter { it.gameData != null }.map { result ->
                convertSearchResultToGame(result)
            }
        }
            ?: throw NetworkException("epg response is empty, no data available")
    }

    /**
     * Unlike the date query, this sends no cache bust or favorite teams and does not update the
     * hero; it returns null when the request fails or the body or its results are null.
     */
    override suspend fun getGamesByGamePk(gamePk: Int, features: ScheduleFeatures): List<Game>? {
        val userInfo = getUserInfoIfAvailable()

        val response = epgServiceApi.value.searchByGamePk(
            gamePk = gamePk,
            hydrate = convertScheduleFeaturesToHydrate(features),
            zipCode = location.getZipCode(),
            countryCode = location.getCountryCode(),
            oktaId = getOktaId(userInfo),
            receiptId = getReceiptId(userInfo),
            authToken = userInfo?.accessToken,
            lang = deviceConfig.language.code()
        )

        // Failures are logged and reported as null rather than thrown.
        if (!response.isSuccessful) {
            Timber.w(parseErrorCode(response.code()))
            return null
        }

        // Only results whose gamePk string equals the requested number are kept: a request for 123
        // keeps "123" but drops "0123".
        return response.body()?.run {
            results?.let {
                // convert game sports data to Game model
                it.filter { result ->
                        // validate search result gamePk equals gamePk
                        gamePk.toString() == result.gamePk
                    }
                    .map { result ->
                        convertSearchResultToGame(result)
                    }
            }
        }
    }

    override suspend fun getGamesByTeamId(
        teamId: Int,
        startDate: LocalDate,
        endDate: LocalDate,
        features: ScheduleFeatures,
        includeAllStarGame: Boolean
    ): List<Game> {
        throw NotImplementedError()
    }

    /**
     * Every converted result is written to the database before its Game is built, so a conversion
     * also has that side effect.
     */
    private suspend fun convertSearchResultToGame(result: EpgServiceSearchResult): Game {
        // cache epg service search result
        cacheEpgServiceSearchResult(result)

        return gameSportsDataApiAdapter.createGame(result.gameData)
    }

    private fun getOktaId(userInfo: UserInfo?): String? {
        // check okta id for non guest user
        val oktaId = userInfo?.uid

        // A missing user and the placeholder uid "_none_" both yield null, so no okta id is sent.
        return if (oktaId != "_none_") oktaId else null
    }

    /**
     * Gives a package id only to guests and placeholder users. It fetches abilities with a soft
     * check and drops free-game-of-day and None entries. It sorts the rest by permission and
     * returns the first one's principalId. When fetching abilities fails, the list is empty and
     * the result is null.
     */
    private suspend fun getReceiptId(userInfo: UserInfo?): String? {
        // additional package id only for users without an okta id
        if (userInfo != null && userInfo.uid != "_none_") {
            return null
        }

        val packageId = try {
            entitlementsRepository.getAbilities(softCheck = true)
        } catch (e: Throwable) {
            Timber.e(e, "Error getting/updating abilities")

            emptyList<Ability>()
        }
            .filter {
                it !is Ability.FreeGameOfDayVideo &&
                    it !is Ability.None
            }
            .sortedWith(AbilityComparator.BY_PERMISSION)
            .firstOrNull()
            ?.principalId

        return packageId
    }

    /**
     * Builds a log message from an HTTP status, e.g. 401 gives "EPG Service request failed -
     * Unauthorized" and 502 falls through to the unknown case.
     */
    private fun parseErrorCode(code: Int): String = "EPG Service request failed - " + when (code) {
        400 -> "Invalid request"
        401 -> "Unauthorized"
        403 -> "Forbidden"
        404 -> "Not found"
        500 -> "Internal service error"
        else -> "Unknown error encountered"
    }

    /**
     * A NotLoggedIn exception means a guest and gives null. A NetworkException falls back to the
     * stored user info, whose token may not have been validated. Any other exception propagates to
     * the caller.
     */
    private suspend fun getUserInfoIfAvailable(): UserInfo? = try {
        userRepository.getCurrentUserWithValidToken()
    } catch (e: NotLoggedIn) {
        // Guest user
        null
    } catch (e: NetworkException) {
        // if we couldn't reach the network server, we might still have the cached token available
        userRepository.getUserInfo()
    }

    /**
     * A gamePk that is not numeric is stored as 0. The user id comes from the stored user info,
     * and "_none_" is used when there is none. The status code and feed rows are keyed by gamePk
     * and that id, so each user gets separate rows.
     */
    private suspend fun cacheEpgServiceSearchResult(result: EpgServiceSearchResult) {
        // convert data models to entities to prepare caching
        val gamePk = result.gamePk.toIntOrNull() ?: 0
        val oktaId = userRepository.getUserInfo()?.uid ?: "_none_"

        val game = EpgServiceGameCache(gamePk)
        val statusCodes = EpgServiceStatusCodesCache(
            gamePk,
            oktaId,
            result.statusCodes
        )
        val feeds = result.feeds.map { feed ->
            EpgServiceFeedCache(
                gamePk,
                oktaId,
                feed.contentId,
                feed.mediaType,
                feed.mediaFeedType,
                feed.mediaFeedSubType,
                feed.blackedOut,
                feed.entitled
            )
        }
        // The pre/post show row is built only when the result has show data, flattening the away
        // and home sides into one entity, with start times as epoch millis or null.
        val prePostShows = result.prePostShows?.let { shows ->
            EpgServicePrePostShowsCache(
                gamePk,
                shows.away.contentId,
                shows.away.streamState,
                shows.away.preGame.hasShow,
                shows.away.preGame.startTime?.millis,
                shows.away.postGame.hasShow,
                shows.home.contentId,
                shows.home.streamState,
                shows.home.preGame.hasShow,
                shows.home.preGame.startTime?.millis,
                shows.home.postGame.hasShow
            )
        }

        // Database writes run on the IO dispatcher in this order: game, status codes, feeds, then
        // the optional show row.
        withContext(Dispatchers.IO) {
            databaseSource.run {
                epgServiceGamesDao().insert(game)
                epgServiceStatusCodesDao().insert(statusCodes)
                epgServiceFeedsDao().insertAll(feeds)
                prePostShows?.let { epgServicePrePostShowsDao().insert(it) }
            }
        }
    }

    companion object {
        /**
         * Joda pattern for the date query parameter: four-digit year, then zero-padded month and
         * day.
         */
        const val DATE_FORMAT = "yyyy-MM-dd"
    }
}
