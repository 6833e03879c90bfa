/*
 * Drives the game use cases and the stats repository through a Koin application. It combines the
 * app's annotation module with the app's own definitions and runs against a local StatsApiServer
 * stub whose URL is committed to the stats host preference. Services the tests do not start are
 * replaced by fixed objects: remote config reads zero values, the sign-in source is signed out and
 * the stream adapter returns no streams. The tests cover games read by gamePk and by team over a
 * date range, a constraint on stored feed rows, and a team flow for a date outside every
 * configured season. The test fills the teams table itself before any game is read.
 */
package mlb.atbat.usecase

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.preference.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import mlb.atbat.AndroidResourceDataSourceDefinition
import mlb.atbat.AndroidResourceRepositoryDefinition
import mlb.atbat.DateTimeRepositoryDefinition
import mlb.atbat.DbCachedTeamRepositoryDefinition
import mlb.atbat.DbPlayerRepositoryDefinition
import mlb.atbat.EPGStreamPermissionsAdapterFactory
import mlb.atbat.GameSportsDataApiAdapterFactory
import mlb.atbat.GetGamesByGamePkUseCaseFactory
import mlb.atbat.GetTeamGamesByPeriodFactory
import mlb.atbat.NetworkServiceDefinition
import mlb.atbat.ScoreboardConfigApiProvider
import mlb.atbat.ScoreboardConfigRepositoryDefinition
import mlb.atbat.ScoreboardFlipRemoteConfigDataSourceFactory
import mlb.atbat.SportsDataApiDefinition
import mlb.atbat.SportsDataGameRepositoryDefinition
import mlb.atbat.TeamConfigSourceAdapterFactory
import mlb.atbat.UserRepositoryDefinition
import mlb.atbat.data.R
import mlb.atbat.data.adapter.GameStreamElementAdapter
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.database.entities.EpgServiceFeedCache
import mlb.atbat.data.database.entities.EpgServiceGameCache
import mlb.atbat.data.database.entities.LocalDataTeam
import mlb.atbat.data.datasource.AuthClientDataSource
import mlb.atbat.data.datasource.ConfigDataSourceLocalDB
import mlb.atbat.data.datasource.RoomDataSource
import mlb.atbat.data.model.ScoreboardFlipResponse
import mlb.atbat.data.model.SportsDataApiResponse
import mlb.atbat.data.model.epg.EpgServiceFeed
import mlb.atbat.data.model.epg.EpgServicePrePostShows
import mlb.atbat.data.model.epg.v3.EpgV3AudioFeed
import mlb.atbat.data.model.epg.v3.EpgV3GamePrePostSummary
import mlb.atbat.data.model.epg.v3.EpgV3VideoFeed
import mlb.atbat.data.model.epg.v3.GameData
import mlb.atbat.data.model.fosserver.StreamSearchQuery
import mlb.atbat.data.network.AuthTokenProviderConverter
import mlb.atbat.data.datasource.RemoteConfigDataSource
import mlb.atbat.data.datasource.ResourceDataSource
import mlb.atbat.domain.model.BearerToken
import mlb.atbat.domain.model.ScheduleFeatures
import mlb.atbat.domain.model.UserInfo
import mlb.atbat.domain.model.config.RemoteFeature
import mlb.atbat.domain.model.media.GameStreamElement
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.domain.repository.GameRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.domain.repository.ScoreboardConfigRepository
import mlb.atbat.domain.repository.TeamRepository
import mlb.atbat.domain.repository.UserRepository
import mlb.atbat.domain.repository.PlayerRepository
import okhttp3.CookieJar
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.ksp.generated.mlb_atbat_DataKoinAnnotationsModule
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.atbat.StatsApiServer

/**
 * Job D1: games are read from the stats API schedule route through the use cases and the stats
 * repository, wired by the app's own Koin definitions.
 */
@RunWith(RobolectricTestRunner::class)
class GamesByStatsApiTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = StatsApiServer()
    /**
     * The Koin application is built once per test instance. Singles are created lazily on first
     * get, so fields declared further down, such as zeroRemoteConfig, signedOut and noStreams, are
     * initialised by the time they are used.
     */
    private val koin: Koin = koinApplication {
        androidContext(context)
        modules(mlb_atbat_DataKoinAnnotationsModule, module {
            // Outside services that tests do not start: Firebase Remote Config (every key reads
            // as its zero value), the sign-in service (signed out) and the media stream adapter.
            single<RemoteConfigRepository> { zeroRemoteConfig }
            single<AuthClientDataSource> { signedOut }
            single<GameStreamElementAdapter>(named("DSS_ADAPTER")) { noStreams }
            single<String>(named("convivaPlatform")) { "android" }
            // Unconfined runs work started on this scope straight away on the calling thread, up
            // to its first suspension, so nothing waits on a dispatcher the test does not drive.
            single<CoroutineScope>(named("applicationCoroutineScope")) { CoroutineScope(Dispatchers.Unconfined) }
            single { AuthTokenProviderConverter.AuthTokenProviderConverterFactory() }
            single<CookieJar> { CookieJar.NO_COOKIES }
            single(named("network"), definition = NetworkServiceDefinition)
            single(definition = SportsDataApiDefinition)
            single(definition = ScoreboardConfigApiProvider)
            single<ResourceDataSource>(definition = AndroidResourceDataSourceDefinition)
            single<ResourceRepository>(definition = AndroidResourceRepositoryDefinition)
            single(definition = TeamConfigSourceAdapterFactory)
            single<TeamRepository>(definition = DbCachedTeamRepositoryDefinition)
            single<PlayerRepository>(definition = DbPlayerRepositoryDefinition)
            single<UserRepository>(definition = UserRepositoryDefinition)
            single<DateTimeRepository>(definition = DateTimeRepositoryDefinition)
            // The flip config cache uses the AtBatDatabase held by Koin, so it shares storage with
            // every DAO the tests touch.
            single<ConfigDataSourceLocalDB<ScoreboardFlipResponse>>(named("flip")) {
                RoomDataSource(context, "scoreboardflip", 0L, get<AtBatDatabase>(), get(), ScoreboardFlipResponse::class.java)
            }
            single<RemoteConfigDataSource<ScoreboardFlipResponse>>(named("flipRemote"), definition = ScoreboardFlipRemoteConfigDataSourceFactory)
            single<ScoreboardConfigRepository>(definition = ScoreboardConfigRepositoryDefinition)
            single(definition = EPGStreamPermissionsAdapterFactory)
            single(definition = GameSportsDataApiAdapterFactory)
            single<GameRepository>(named("sportsData"), definition = SportsDataGameRepositoryDefinition)
            // The unqualified GameRepository points to the "sportsData" one, so lookups with or
            // without the qualifier return the same instance.
            single<GameRepository> { get(named("sportsData")) }
            // Use cases are factories: each get builds a new one over the shared singles.
            factory(definition = GetGamesByGamePkUseCaseFactory)
            factory<GetTeamGamesByPeriod>(definition = GetTeamGamesByPeriodFactory)
        })
    }.koin

    /**
     * This runs after koin is assigned but before any single is created, so the network service
     * reads the stub URL when it is first built.
     */
    init {
        // The stats host is read from the app's own preference.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(context.getString(R.string.stats_api_preference_key), server.baseUrl).commit()
    }

    @After
    fun tearDown() {
        koin.close()
        server.close()
    }

    @Test
    fun gamesByGamePkAndByTeamPeriod() = runBlocking {
        // The teams are already cached, as after the app's first start.
        withContext(Dispatchers.IO) { koin.get<AtBatDatabase>().teamDao().insertAll(listOf(147, 111, 121, 158).map(::team)) }
        server.addGame(gamePk = 745001, date = "2031-04-02", away = 147, home = 111, state = "F", awayScore = 3, homeScore = 5)
        // Only the first game is given a state and scores; these two use addGame's defaults.
        server.addGame(gamePk = 745002, date = "2031-04-03", away = 111, home = 147)
        server.addGame(gamePk = 745003, date = "2031-04-03", away = 121, home = 158)

        // single() fails on zero or several results, so looking up 745001 must yield exactly one
        // game.
        val game = koin.get<GetGamesByGamePkUseCase>().invoke(745001).single()
        assertEquals(745001, game.gamePk)
        assertEquals(listOf(3, 5), listOf(game._awayScore, game._homeScore))

        val teamGames = koin.get<GetTeamGamesByPeriod>()
            .invoke(111, DateTime.parse("2031-04-01"), DateTime.parse("2031-04-05"))
        val pks = mutableListOf<Int>()
        teamGames.collect { games -> pks += games.map { it.gamePk } }
        // Team 111 plays in 745001 (home) and 745002 (away) but not 745003, and both dates fall
        // between 1 and 5 April. All emissions are gathered and sorted, so the flow may split or
        // reorder them, but each game must appear exactly once in total.
        assertEquals(listOf(745001, 745002), pks.sorted())
    }

    @Test
    fun aStoredEpgFeedIsNotOverwrittenByAPlainInsert() = runBlocking {
        val database = koin.get<AtBatDatabase>()
        // Builds feed rows for the same game with the same "_none_" value and content id,
        // differing only in feed type.
        fun feed(type: String) = EpgServiceFeedCache(745001, "_none_", "content-1", "VIDEO", type, "", false, false)
        val stored = withContext(Dispatchers.IO) {
            // The game row is written before any of its feeds.
            database.epgServiceGamesDao().insert(EpgServiceGameCache(745001))
            database.epgServiceFeedsDao().insert(feed("HOME"))
            // The second feed conflicts with the first on columns they share, and a plain insert
            // aborts with an exception instead of replacing the row.
            assertThrows(SQLiteConstraintException::class.java) { database.epgServiceFeedsDao().insert(feed("AWAY")) }
            database.epgServiceFeedsDao().getFeeds(745001, "_none_")
        }
        // Only the first insert survives, so the stored feed type is still HOME.
        assertEquals(listOf("HOME"), stored.map { it.mediaFeedType })
    }

    @Test
    fun teamFlowForADateOutsideEverySeasonCompletesEmpty() = runBlocking {
        // The season config lists 2031 only, so 2040 has no season range.
        val emissions = koin.get<GameRepository>()
            .getGamesByTeamIdFlow(111, ScheduleFeatures(), LocalDate.parse("2040-04-02"), 5)
            .toList()
        assertEquals(0, emissions.size)
    }

    /**
     * A cached team whose name and code strings are built from the id; the colour strings and the
     * remaining values are the same for every team.
     */
    private fun team(id: Int) = LocalDataTeam(
        id, "Team $id", "Team $id", "c$id", "t$id", "#000000", "#000000", "#ffffff", "#ffffff", "#000000", "#ffffff",
        "", 0, "", "", "", "", "", 103, "", 201, "", "", 0
    )

    private val zeroRemoteConfig = object : RemoteConfigRepository {
        override fun getBoolean(remoteFeature: RemoteFeature) = false
        override fun getDouble(remoteFeature: RemoteFeature) = 0.0
        override fun getLong(remoteFeature: RemoteFeature) = 0L
        override fun getString(remoteFeature: RemoteFeature) = ""
        override fun isFeatureEnabled(feature: RemoteFeature) = false
    }

    /**
     * A signed-out session: no valid access token, no tokens or user info. Sign-in and refresh
     * throw, so any path that tries to authenticate fails at once.
     */
    private val signedOut = object : AuthClientDataSource {
        override suspend fun signIn(username: String, password: String) = throw UnsupportedOperationException()
        override suspend fun signOut() {}
        override suspend fun refreshToken(): BearerToken = throw UnsupportedOperationException()
        override fun accessTokenIsValid() = false
        override fun hasInvalidIdToken() = false
        override fun getSessionScopes() = emptyList<String>()
        override fun getUserInfoFromJsonWebToken(): UserInfo? = null
        override fun getAccessToken(): String? = null
        override fun getRefreshToken(): String? = null
        override fun getAppId() = ""
    }

    /**
     * Both getStreams overloads return an empty list, so games come back without streams.
     * getStream throws if any path asks for a single stream.
     */
    private val noStreams = object : GameStreamElementAdapter {
        override fun getStreams(
            title: String,
            netGame: SportsDataApiResponse.Game,
            epgFeedList: List<EpgServiceFeed>?,
            epgPrePostShows: EpgServicePrePostShows?
        ) = emptyList<GameStreamElement>()

        override fun getStreams(
            title: String,
            netGame: GameData,
            audioFeedList: List<EpgV3AudioFeed>,
            videoFeedList: List<EpgV3VideoFeed>,
            epgPrePostShows: EpgV3GamePrePostSummary?
        ) = emptyList<GameStreamElement>()

        override fun getStream(content: StreamSearchQuery.Content): GameStreamElement = throw UnsupportedOperationException()
    }
}
