/*
 * Fetches program-guide game listings from a remote search API and turns them into domain games,
 * optionally with hero and featured content URLs. Each request gathers favorite teams, user info,
 * location and an experience choice, then calls the API. The response is checked, a shared
 * cache-bust flag is cleared when the request carried it, and results are mapped through an
 * adapter. For today's date the flow variants re-query whenever a one-minute polling flow or an
 * internal state flow emits; for any other date they emit once and close. Failures are logged and
 * become empty results rather than being thrown.
 */
package mlb.atbat.data.repository

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import mlb.atbat.annotation.OpenForTesting
import mlb.atbat.data.adapter.GameSportsDataEpgV3Adapter
import mlb.atbat.data.model.epg.v3.EpgV3ServiceSearchResponse
import mlb.atbat.data.model.epg.v3.FeaturedResult
import mlb.atbat.data.model.epg.v3.HeroResult
import mlb.atbat.data.network.EpgV3ServiceApi
import mlb.atbat.domain.comparator.AbilityComparator
import mlb.atbat.domain.exception.NetworkException
import mlb.atbat.domain.exception.NotLoggedIn
import mlb.atbat.domain.functionality.Location
import mlb.atbat.domain.model.Ability
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.GamesAndHero
import mlb.atbat.domain.model.GamesHeroAndFeatured
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.UserInfo
import mlb.atbat.domain.model.media.Experience
import mlb.atbat.domain.repository.BillingRepository
import mlb.atbat.domain.repository.CacheBustableRepository
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.domain.repository.EntitlementsRepository
import mlb.atbat.domain.repository.EpgRepository
import mlb.atbat.domain.repository.UserRepository
import mlb.atbat.usecase.FavoriteTeams
import mlb.atbat.usecase.config.ShouldUseMlbExperienceUseCase
import org.joda.time.LocalDate
import retrofit2.Response
import timber.log.Timber

/**
 * The API is held as Lazy, so it is only resolved on the first request, through value.
 */
@OpenForTesting
class EpgV3ServiceRepository(
    private val epgV3ServiceApi: Lazy<EpgV3ServiceApi>,
    private val location: Location,
    private val favoriteTeams: FavoriteTeams,
    private val userRepository: UserRepository,
    private val entitlementsRepository: EntitlementsRepository,
    private val dateTimeRepository: DateTimeRepository,
    billingRepository: BillingRepository,
    private val shouldUseMlbExperienceUseCase: ShouldUseMlbExperienceUseCase,
) : EpgRepository, CacheBustableRepository {

    /**
     * Sent as the cachebust query value on every request. It is set by billing transactions and
     * enableBustCache, and reset by the mapping functions.
     */
    private var cacheBust: Boolean = false

    /**
     * StateFlow drops values equal to its current one, so only a toggled value emits. It also
     * hands its current value to each new collector, which makes the first fetch of today's flows
     * immediate.
     */
    private val triggerFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)

    init {
        // Bust the cache on the next request after a billing transaction
        billingRepository.addTransactionObserver {
            // Only sets the flag and does not trigger a refresh, so the next request of any kind
            // carries it.
            cacheBust = true
        }
    }

    override fun enableBustCache() {
        super.enableBustCache()
        // Set before the toggle so that the refresh the toggle starts already sends
        // cachebust=true.
        cacheBust = true
        // Toggle the value so the state flow actually emits and triggers a refresh
        triggerFlow.tryEmit(!triggerFlow.value)
    }

    override suspend fun getGamesByDate(date: LocalDate): List<Game> {
        // The first team is sent as favoriteTeam and the rest as followedTeams; teams [A, B, C]
        // give A.id and [B.id, C.id]. An empty list gives null and an empty list, since 1 until 0
        // is an empty range.
        val teams: List<Team> = favoriteTeams.get()
        val userInfo = getUserInfoIfAvailable()
        // Any result other than true selects LEGACY.
        val experience = when (shouldUseMlbExperienceUseCase(false)) {
            true -> Experience.MLB
            else -> Experience.LEGACY
        }
        return try {
            epgV3ServiceApi.value
                .searchByDate(
                    date = date.toString(DATE_FORMAT),
                    zipCode = location.getZipCode(),
                    countryCode = location.getCountryCode(),
                    cachebust = cacheBust,
                    favoriteTeam = teams.firstOrNull()?.id,
                    followedTeams = teams.slice(1 until teams.size).map { it.id },
                    exp = experience,
                    oktaId = getOktaId(userInfo),
                    receiptId = getReceiptId(userInfo),
                    authToken = userInfo?.accessToken
                )
                .mapEpgResults()
        } catch (exception: Exception) {
            // Every exception raised inside the try, including a non-success status or an empty
            // body, ends up as an empty list, the same as a day without games.
            Timber.e(exception, "[EPG] unexpected exception")
            emptyList()
        }
    }

    override fun getGamesByDateFlow(date: LocalDate): Flow<List<Game>> {
        return when (dateTimeRepository.localDateNow()) {
            // Re-fetches today's games on every polling tick and on every toggle from
            // enableBustCache.
            date -> merge(pollingTrigger(), triggerFlow).map { getGamesByDate(date) }
            else -> callbackFlow {
                trySend(getGamesByDate(date))
                // close() ends the flow after its single value; callbackFlow fails if its block
                // returns while the channel is still open.
                close()
            }
        }
    }

    /**
     * Builds the same request as getGamesByDate but by game id, without team parameters.
     */
    override suspend fun getGamesByPk(gamePk: Int): List<Game> {
        val userInfo = getUserInfoIfAvailable()
        val experience = when (shouldUseMlbExperienceUseCase(false)) {
            true -> Experience.MLB
            else -> Experience.LEGACY
        }
        return try {
            epgV3ServiceApi.value
                .searchByGamePk(
                    gamePk = gamePk,
                    zipCode = location.getZipCode(),
                    countryCode = location.getCountryCode(),
                    cachebust = cacheBust,
                    exp = experience,
                    oktaId = getOktaId(userInfo),
                    receiptId = getReceiptId(userInfo),
                    authToken = userInfo?.accessToken
                )
                .mapEpgResults()
        } catch (exception: Exception) {
            Timber.e(exception, "[EPG] unexpected exception")
            emptyList()
        }
    }

    override fun getGamesAndHeroByDateFlow(date: LocalDate): Flow<GamesAndHero> {
        return when (dateTimeRepository.localDateNow()) {
            date -> merge(pollingTrigger(), triggerFlow).map { getGamesAndHeroByDate(date) }
            else -> callbackFlow {
                trySend(getGamesAndHeroByDate(date))
                close()
            }
        }
    }

    internal suspend fun getGamesAndHeroByDate(date: LocalDate): GamesAndHero {
        return try {
            callEpgSearch(date)
                .mapEpgAndHero()
        } catch (exception: Exception) {
            Timber.e(exception, "[EPG] unexpected exception")
            // On failure, returns no games, an empty hero and the exception, so collectors can
            // tell an error from an empty day.
            GamesAndHero(emptyList(), "", exception)
        }
    }

    override fun getGamesHeroAndFeaturedByDateFlow(date: LocalDate): Flow<GamesHeroAndFeatured> {
        return when (dateTimeRepository.localDateNow()) {
            date -> merge(pollingTrigger(), triggerFlow)
                .map { getGamesHeroAndFeaturedByDate(date) }

            else -> callbackFlow {
                trySend(getGamesHeroAndFeaturedByDate(date))
                close()
            }
        }
    }

    internal suspend fun getGamesHeroAndFeaturedByDate(date: LocalDate): GamesHeroAndFeatured {
        return try {
            callEpgSearch(date)
                .mapMixedEpgAndHero()
        } catch (exception: Exception) {
            Timber.e(exception, "[EPG] unexpected exception")
            // The failure result also carries an empty featured list next to the exception.
            GamesHeroAndFeatured(emptyList(), "", emptyList(), exception)
        }
    }

    // Shared logic across the getGamesByDate and getGamesByPk operations
    @Throws(NetworkException::class)
    private suspend fun Response<EpgV3ServiceSearchResponse>.mapEpgResults(): List<Game> {
        // The status is logged as a readable message, and a plain Exception carrying the HTTP
        // message is thrown for the caller's catch.
        if (!isSuccessful) {
            Timber.w(parseErrorCode(code()))
            throw Exception(message())
        }

        // The flag is cleared only after a successful status of a request that sent it, so a failed
        // call leaves it set and the next request still busts the cache. It is cleared even if the
        // body then turns out to be empty.
        if (raw().request.url.queryParameter("cachebust") == "true") cacheBust = false

        // A successful status with no body is treated as an error, while a body with null results
        // yields an empty list.
        val response = body()
            ?: throw NetworkException("epg response is empty, no data available")
        val adapter = GameSportsDataEpgV3Adapter.create()
        return response.results
            ?.map { adapter.createGameFromResult(it) }
            ?: emptyList()
    }

    // Used by getGamesAndHeroByDate
    @Throws(NetworkException::class)
    private suspend fun Response<EpgV3ServiceSearchResponse>.mapEpgAndHero(): GamesAndHero {
        if (!isSuccessful) {
            Timber.w(parseErrorCode(code()))
            throw Exception(message())
        }

        // The flag is read from the URL that was actually sent, not from the field. A flag set
        // while a request that sent false was in flight therefore stays set for the next request.
        if (raw().request.url.queryParameter("cachebust") == "true") cacheBust = false

        val response = body()
            ?: throw NetworkException("epg response is empty, no data available")
        val adapter = GameSportsDataEpgV3Adapter.create()

        val games = response.results?.map { game -> adapter.createGameFromResult(game) }
            ?: emptyList()
        // Null when there is no hero or when it is not marked live.
        val heroImageUrl = response.hero
            ?.let { hero -> hero.getHeroContentUrl() } // gets populated if response contains a hero that should be live
        return GamesAndHero(games = games, hero = heroImageUrl)
    }

    @Throws(NetworkException::class)
    private suspend fun Response<EpgV3ServiceSearchResponse>.mapMixedEpgAndHero(): GamesHeroAndFeatured {
        if (!isSuccessful) {
            Timber.w(parseErrorCode(code()))
            throw Exception(message())
        }

        if (raw().request.url.queryParameter("cachebust") == "true") cacheBust = false

        val response = body()
            ?: throw NetworkException("epg response is empty, no data available")
        val adapter = GameSportsDataEpgV3Adapter.create()

        val games = response.results?.map { game -> adapter.createGameFromResult(game) }
            ?: emptyList()
        val heroImageUrl = response.hero
            ?.let { hero -> hero.getHeroContentUrl() } // gets populated if response contains a hero that should be live
        // Keeps only entries whose hero is exactly false and whose URL is non-null; entries with
        // hero true or null are dropped.
        val nonHeroFeaturedContentUrls = response.featured
            ?.mapNotNull { featured -> featured.getNonHeroFeaturedContentUrl() }
            ?: emptyList()
        return GamesHeroAndFeatured(
            games = games,
            hero = heroImageUrl,
            featured = nonHeroFeaturedContentUrls
        )
    }

    // Shared logic for the EPG search API call for various Get operations
    private suspend fun callEpgSearch(date: LocalDate): Response<EpgV3ServiceSearchResponse> {
        // Does not catch anything, so API and network exceptions reach the try in
        // getGamesAndHeroByDate or getGamesHeroAndFeaturedByDate.
        val teams: List<Team> = favoriteTeams.get()
        val userInfo = getUserInfoIfAvailable()
        val experience = when (shouldUseMlbExperienceUseCase(false)) {
            true -> Experience.MLB
            else -> Experience.LEGACY
        }
        return epgV3ServiceApi.value
            .searchByDate(
                date = date.toString(DATE_FORMAT),
                zipCode = location.getZipCode(),
                countryCode = location.getCountryCode(),
                cachebust = cacheBust,
                favoriteTeam = teams.firstOrNull()?.id,
                followedTeams = teams.slice(1 until teams.size).map { it.id },
                exp = experience,
                oktaId = getOktaId(userInfo),
                receiptId = getReceiptId(userInfo),
                authToken = userInfo?.accessToken
            )
    }

    /**
     * A uid of "_none_" is sent as no id at all; null user info also gives null.
     */
    private fun getOktaId(userInfo: UserInfo?): String? {
        val oktaId = userInfo?.uid
        return when (oktaId) {
            "_none_" -> null
            else -> oktaId
        }
    }

    /**
     * Only users without info or with uid "_none_" get a receipt id, taken from the principalId of
     * the first remaining ability after sorting by permission. Signed-in users get null. A failure
     * fetching abilities falls back to an empty list and therefore null.
     */
    private suspend fun getReceiptId(userInfo: UserInfo?): String? {
        return when {
            userInfo == null || userInfo.uid == "_none_" ->
                // not signed in
                try {
                    entitlementsRepository.getAbilities(true)
                } catch (error: Throwable) {
                    Timber.e(error, "[EPGV3] Error getting/updating abilities")
                    emptyList()
                }.filter { it !is Ability.FreeGameOfDayVideo && it !is Ability.None }
                    .sortedWith(AbilityComparator.BY_PERMISSION)
                    .firstOrNull()
                    ?.principalId
            else -> null
        }
    }

    /**
     * Codes outside the listed five include the number; for example, 429 gives "Unknown error
     * encountered, response code: 429".
     */
    private fun parseErrorCode(errorCode: Int): String =
        "EPG Service request failed - " + when (errorCode) {
            400 -> "Invalid request"
            401 -> "Unauthorized"
            403 -> "Forbidden"
            404 -> "Not found"
            500 -> "Internal service error"
            else -> "Unknown error encountered, response code: $errorCode"
        }

    /**
     * NotLoggedIn yields null, and a token refresh failure falls back to stored info. Any other
     * exception propagates to the caller.
     */
    private suspend fun getUserInfoIfAvailable(): UserInfo? = try {
        userRepository.getCurrentUserWithValidToken()
    } catch (exception: NotLoggedIn) {
        // No logged in user
        null
    } catch (exception: NetworkException) {
        // Failed to validate/refresh token. Use the stored user info, if available
        userRepository.getUserInfo()
    }

    // Emits periodically so today's data is refreshed
    private fun pollingTrigger(): Flow<Boolean> {
        // The loop never returns, so no awaitClose is needed. Cancelling the collector cancels the
        // delay and ends the flow.
        return callbackFlow {
            while (true) {
                delay(POLLING_RATE)
                trySend(true)
            }
        }
    }

    private fun HeroResult.getHeroContentUrl(): String? =
        if (live == true) {
            contentUrl
        } else {
            null
        }

    private fun FeaturedResult.getNonHeroFeaturedContentUrl(): String? =
        if (hero == false) {
            contentUrl
        } else {
            null
        }

    companion object {
        /**
         * Milliseconds between polls, so today's data refreshes once a minute.
         */
        const val POLLING_RATE = 60_000L
        /**
         * Joda pattern that gives a zero-padded year-month-day string for the date parameter.
         */
        const val DATE_FORMAT = "yyyy-MM-dd"
    }
}
