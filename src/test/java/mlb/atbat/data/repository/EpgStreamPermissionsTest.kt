/*
 * Builds the app's EPG repository through the global Koin. The generated data module is combined
 * with a test module that mirrors the app's definitions and swaps outside services for stubs:
 * remote config, a signed-in auth source, and adapters that return no streams. The EpgServer stub
 * serves the game and records which entitlements the shared access token grants, and its URL goes
 * into the MAST preference before any definition is resolved. The test stores the game's teams in
 * Room, asks the repository for the game and checks each stream's permission type against the
 * user's entitlements; stopKoin in tearDown frees the global Koin for the next test.
 */
package mlb.atbat.data.repository

import android.content.Context
import android.preference.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import mlb.atbat.AbilityAdapterFactory
import mlb.atbat.AndroidResourceDataSourceDefinition
import mlb.atbat.ApolloClientDefinition
import mlb.atbat.ContentRepositoryDefinition
import mlb.atbat.ShouldUseMlbExperienceUseCaseDefinition
import mlb.atbat.AndroidResourceRepositoryDefinition
import mlb.atbat.MarketBillingRepositoryDefinition
import mlb.atbat.DeviceUserPreferencesRepositoryDefinition
import mlb.atbat.MlbAccountUserPreferencesRepositoryDefinition
import mlb.atbat.DateTimeRepositoryDefinition
import mlb.atbat.DbCachedTeamRepositoryDefinition
import mlb.atbat.DbPlayerRepositoryDefinition
import mlb.atbat.EPGStreamPermissionsAdapterFactory
import mlb.atbat.EntitlementsRepositoryDefinition
import mlb.atbat.EpgRepositoryDefinition
import mlb.atbat.EpgV3ServiceApiProvider
import mlb.atbat.FavoriteTeamsFactory
import mlb.atbat.FosDataSourceDefinition
import mlb.atbat.NetworkServiceDefinition
import mlb.atbat.OkHttpClientDefinition
import mlb.atbat.PreferencesRepositoryDefinition
import mlb.atbat.TeamConfigSourceAdapterFactory
import mlb.atbat.TokenOkHttpClientDefinition
import mlb.atbat.UserRepositoryDefinition
import mlb.atbat.data.R
import mlb.atbat.data.adapter.GameStreamElementAdapter
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.database.entities.LocalDataTeam
import mlb.atbat.data.datasource.AuthClientDataSource
import mlb.atbat.data.datasource.ResourceDataSource
import mlb.atbat.data.model.SportsDataApiResponse
import mlb.atbat.data.model.epg.EpgServiceFeed
import mlb.atbat.data.model.epg.EpgServicePrePostShows
import mlb.atbat.data.model.epg.v3.EpgV3AudioFeed
import mlb.atbat.data.model.epg.v3.EpgV3GamePrePostSummary
import mlb.atbat.data.model.epg.v3.EpgV3VideoFeed
import mlb.atbat.data.model.epg.v3.GameData
import mlb.atbat.data.model.fosserver.StreamSearchQuery
import mlb.atbat.data.network.AuthTokenProviderConverter
import mlb.atbat.data.network.NetworkService
import mlb.atbat.data.network.ProfileServiceApi
import mlb.atbat.domain.enumerable.FirebaseFeature
import mlb.atbat.domain.functionality.Location
import mlb.atbat.domain.model.BearerToken
import mlb.atbat.domain.model.StreamPermissions
import mlb.atbat.domain.model.UserInfo
import mlb.atbat.domain.model.config.RemoteFeature
import mlb.atbat.domain.model.media.GameStreamElement
import mlb.atbat.domain.repository.BillingRepository
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.domain.repository.DeviceConfigRepository
import mlb.atbat.domain.repository.EpgRepository
import mlb.atbat.domain.repository.PlayerRepository
import mlb.atbat.domain.repository.PreferencesRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.domain.repository.TeamRepository
import mlb.atbat.domain.repository.UserPreferencesRepository
import mlb.atbat.domain.repository.UserRepository
import mlb.atbat.util.AbilityUtils
import mlb.atbat.util.AtBatLocation
import mlb.atbat.util.BillingUtils
import mlb.atbat.util.DeviceAbilityUtils
import mlb.atbat.util.LocationService
import mlb.atbat.util.UnpaidBillingUtils
import okhttp3.CookieJar
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import org.koin.ksp.generated.mlb_atbat_DataKoinAnnotationsModule
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.atbat.EpgServer

/**
 * Job D2: a game's feeds from the EPG service, with each stream's permission worked out from what
 * the signed-in user is entitled to, through the app's EPG repository as its definitions build it.
 */
@RunWith(RobolectricTestRunner::class)
class EpgStreamPermissionsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = EpgServer()
    // The EPG adapter resolves its parts from the global Koin, as in the app.
    private val koin = startKoin {
        androidContext(context)
        modules(mlb_atbat_DataKoinAnnotationsModule, module {
            // Outside services that tests do not start: Firebase Remote Config (the legacy
            // streaming service, every other key its zero value), the sign-in service (signed in)
            // and the media stream adapters.
            single<RemoteConfigRepository> { remoteConfig }
            single<AuthClientDataSource> { signedIn }
            single<GameStreamElementAdapter>(named("DSS_ADAPTER")) { noStreams }
            single<GameStreamElementAdapter>(named("FOS_ADAPTER")) { noStreams }
            single<String>(named("convivaPlatform")) { "android" }
            single<String>(named("appVersion")) { "1.0" }
            // Unconfined starts coroutines launched on the application scope at once, on the
            // caller's thread, until they first suspend.
            single<CoroutineScope>(named("applicationCoroutineScope")) { CoroutineScope(Dispatchers.Unconfined) }
            // These reuse the definition functions imported from mlb.atbat, so the network
            // clients, FOS source and content repository are built by that code rather than by
            // stubs.
            single { AuthTokenProviderConverter.AuthTokenProviderConverterFactory() }
            single<CookieJar> { CookieJar.NO_COOKIES }
            // Qualified "network"; ProfileServiceApi below resolves its NetworkService by this
            // name.
            single(named("network"), definition = NetworkServiceDefinition)
            single(definition = OkHttpClientDefinition)
            // The authenticated client is qualified AUTHENTICATED_OKHTTP and sits beside the
            // unqualified plain client above.
            single(named("AUTHENTICATED_OKHTTP"), definition = TokenOkHttpClientDefinition)
            single(named("FOS"), definition = ApolloClientDefinition)
            single(definition = FosDataSourceDefinition)
            single(definition = ContentRepositoryDefinition)
            single(definition = ShouldUseMlbExperienceUseCaseDefinition)
            single(definition = EpgV3ServiceApiProvider)
            // As DataKoinModule builds it.
            single<ProfileServiceApi> { get<NetworkService>(named("network")).get(ProfileServiceApi::class.java) }
            // As BaseKoinModule builds them.
            single<DeviceConfigRepository> {
                mlb.atbat.data.repository.AndroidDeviceConfigRepository(context, "mobile", "google", get(named("appVersion")))
            }
            single<AbilityUtils> { DeviceAbilityUtils() }
            // binds registers the one LocationService instance under AtBatLocation and Location as
            // well, so requests for any of the three types share it.
            single { LocationService(context) }.binds(arrayOf(AtBatLocation::class, Location::class))
            single<BillingUtils> { UnpaidBillingUtils() }
            single<BillingRepository>(definition = MarketBillingRepositoryDefinition)
            single<PreferencesRepository>(definition = PreferencesRepositoryDefinition)
            single<ResourceDataSource>(definition = AndroidResourceDataSourceDefinition)
            single<ResourceRepository>(definition = AndroidResourceRepositoryDefinition)
            single(definition = TeamConfigSourceAdapterFactory)
            single<TeamRepository>(definition = DbCachedTeamRepositoryDefinition)
            single<PlayerRepository>(definition = DbPlayerRepositoryDefinition)
            single<UserRepository>(definition = UserRepositoryDefinition)
            single<DateTimeRepository>(definition = DateTimeRepositoryDefinition)
            // Two UserPreferencesRepository definitions coexist only because their qualifiers
            // differ; an unqualified get of that type matches neither.
            single<UserPreferencesRepository>(named("localUserPreferences"), definition = DeviceUserPreferencesRepositoryDefinition)
            single<UserPreferencesRepository>(named("remoteUserPreferences"), definition = MlbAccountUserPreferencesRepositoryDefinition)
            // factory, unlike single, builds a new instance on every get.
            factory(definition = FavoriteTeamsFactory)
            factory(definition = AbilityAdapterFactory)
            single(definition = EntitlementsRepositoryDefinition)
            single(definition = EPGStreamPermissionsAdapterFactory)
            single<EpgRepository>(definition = EpgRepositoryDefinition)
        })
    }.koin

    /**
     * The init block runs after koin is assigned, but no definition has been resolved yet, so the
     * network stack still reads the server URL written here when the test first gets the
     * repository; commit() stores it synchronously.
     */
    init {
        // The MAST host is read from the app's own preference.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(context.getString(R.string.mast_api_env_key), server.baseUrl).commit()
    }

    @After
    fun tearDown() {
        // stopKoin has to run after every test, because a later startKoin throws while a global
        // Koin is still running.
        stopKoin()
        server.close()
    }

    @Test
    fun audioSubscriberMayPlayAudioButNotVideo() = runBlocking {
        // Room rejects database work on the main thread by default, so the insert runs on the IO
        // dispatcher; ids 147 and 111 match the away and home teams of the game added below.
        withContext(Dispatchers.IO) { koin.get<AtBatDatabase>().teamDao().insertAll(listOf(147, 111).map(::team)) }
        // The token's only entitlement is AUDIO, and TOKEN is also what the signed-in stub returns
        // as its access token, so both sides name the same entitlement set.
        server.addToken(TOKEN, setOf("AUDIO"))
        server.addGame(gamePk = 746001, date = "2031-05-01", away = 147, home = 111)

        // single() fails the test unless exactly one game comes back for the gamePk, and a null
        // EPG fails at !!.
        val game = koin.get<EpgRepository>().getGamesByPk(746001).single()
        val epg = game.epg.get()!!
        // Permissions are compared by class, so any fields the SubscriptionRequired or Available
        // instances carry do not affect the result; keying by mediaId makes the check independent
        // of stream order.
        val video = epg.videoStreamsWithPlayableMedia.associate { it.mediaId to it.permissions::class }
        assertEquals(mapOf("video-746001-HOME" to StreamPermissions.SubscriptionRequired::class,
            "video-746001-AWAY" to StreamPermissions.SubscriptionRequired::class), video)
        // With AUDIO granted, the one audio stream is expected to be Available while both video
        // feeds need a subscription.
        assertEquals(listOf(StreamPermissions.Available::class), epg.getAudioStreams().map { it.permissions::class })
    }

    /**
     * Only the id and the names and codes built from it vary; every colour, string and number
     * field is the same for both teams.
     */
    private fun team(id: Int) = LocalDataTeam(
        id, "Team $id", "Team $id", "c$id", "t$id", "#000000", "#000000", "#ffffff", "#ffffff", "#000000", "#ffffff",
        "", 0, "", "", "", "", "", 103, "", 201, "", "", 0
    )

    private val remoteConfig = object : RemoteConfigRepository {
        override fun getBoolean(remoteFeature: RemoteFeature) = false
        override fun getDouble(remoteFeature: RemoteFeature) = 0.0
        override fun getLong(remoteFeature: RemoteFeature) = 0L
        override fun getString(remoteFeature: RemoteFeature) = if (remoteFeature == FirebaseFeature.STREAMING_SERVICE) "legacy" else ""
        override fun isFeatureEnabled(feature: RemoteFeature) = false
    }

    /**
     * The access token is built once per test instance and expires an hour ahead; refreshToken
     * returns that same token, and accessTokenIsValid always reports true.
     */
    private val signedIn = object : AuthClientDataSource {
        private val token = BearerToken.AccessToken(TOKEN, DateTime.now().plusHours(1), DateTime.now())
        override suspend fun signIn(username: String, password: String) {}
        override suspend fun signOut() {}
        override suspend fun refreshToken(): BearerToken = token
        override fun accessTokenIsValid() = true
        override fun hasInvalidIdToken() = false
        override fun getSessionScopes() = emptyList<String>()
        override fun getUserInfoFromJsonWebToken() = UserInfo("Fan One", "fan@example.invalid", "uid-1", 1, accessToken = token)
        override fun getAccessToken(): String = TOKEN
        override fun getRefreshToken(): String? = null
        override fun getAppId() = ""
    }

    /**
     * Both getStreams overloads return empty lists, one for the legacy feed shapes and one for the
     * v3 feed shapes, and getStream throws, so any call to it fails the test.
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

    private companion object {
        /**
         * Shared by server.addToken and the signed-in stub so that both name the same token.
         */
        const val TOKEN = "access-token-2"
    }
}
