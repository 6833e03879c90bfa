/*
 * Runs the app's profile sync, favorite-team, privacy-string and legacy-migration use cases
 * against a local ProfileServer. Each use case is resolved through global Koin, built from the
 * app's own definitions plus fixed answers for sign-in, logging, remote config and push.
 * Construction starts Koin; the init block then initializes Firebase, points the profile-service
 * preference at the server and stores three teams. tearDown stops Koin so the next test's
 * startKoin finds no running context. Each test seeds an account under TOKEN, calls a use case on
 * Dispatchers.IO, then compares the device's favorites with what the server stored.
 */
package mlb.atbat.usecase

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import mlb.atbat.AndroidResourceDataSourceDefinition
import mlb.atbat.AndroidResourceRepositoryDefinition
import mlb.atbat.DeviceUserPreferencesRepositoryDefinition
import mlb.atbat.MlbAccountUserPreferencesRepositoryDefinition
import mlb.atbat.DataMigrationRepositoryDefinition
import mlb.atbat.DbCachedTeamRepositoryDefinition
import mlb.atbat.DbPlayerRepositoryDefinition
import mlb.atbat.DefaultSharedPreferencesDefinition
import mlb.atbat.DomainKoinModuleMigrateDataUseCaseDefinition
import mlb.atbat.FavoriteTeamsFactory
import mlb.atbat.NetworkServiceDefinition
import mlb.atbat.PreferencesRepositoryDefinition
import mlb.atbat.PrivacyStringUseCaseFactory
import mlb.atbat.SyncUserProfileUseCaseFactory
import mlb.atbat.TeamConfigSourceAdapterFactory
import mlb.atbat.UserRepositoryDefinition
import mlb.atbat.data.R
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.database.entities.LocalDataTeam
import mlb.atbat.data.datasource.AuthClientDataSource
import mlb.atbat.data.datasource.PushNotificationsDataSource
import mlb.atbat.data.datasource.ResourceDataSource
import mlb.atbat.data.network.AuthTokenProviderConverter
import mlb.atbat.data.network.NetworkService
import mlb.atbat.data.network.ProfileServiceApi
import mlb.atbat.domain.functionality.RemoteLogger
import mlb.atbat.domain.model.BearerToken
import mlb.atbat.domain.model.UserInfo
import mlb.atbat.domain.model.config.RemoteFeature
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.PlayerRepository
import mlb.atbat.domain.repository.PreferencesRepository
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.domain.repository.TeamRepository
import mlb.atbat.domain.repository.UserPreferencesRepository
import mlb.atbat.domain.repository.UserRepository
import mlb.atbat.domain.repository.migration.DataMigrationRepository
import mlb.atbat.notification.StubPushNotificationsDataSource
import mlb.atbat.usecase.identity.PrivacyStringUseCase
import mlb.atbat.usecase.migration.MigrateDataUseCase
import okhttp3.CookieJar
import com.google.firebase.FirebaseApp
import org.joda.time.DateTime
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ksp.generated.mlb_atbat_DataKoinAnnotationsModule
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.atbat.ProfileServer

/**
 * Jobs D4, D5 and D13: the signed-in user's profile (favorite teams, privacy choice) moves between
 * the profile service and the device through the app's own use cases and Koin definitions.
 */
@RunWith(RobolectricTestRunner::class)
class UserProfileJobsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Each test instance gets its own server: init writes its baseUrl into preferences and
     * tearDown closes it.
     */
    private val server = ProfileServer()
    // The performance traces resolve their logger from the global Koin, as in the app.
    private val koin: Koin = startKoin {
        androidContext(context)
        // Definition lambdas run only when their type is resolved, not here, so signedIn and
        // zeroRemoteConfig can be declared further down; they are set once construction passes
        // their declarations.
        modules(mlb_atbat_DataKoinAnnotationsModule, module {
            // The sign-in service is outside the app; this user is signed in with a valid token.
            single<AuthClientDataSource> { signedIn }
            // Datadog is not started: the traces' log lines go nowhere.
            single<RemoteLogger> {
                object : RemoteLogger {
                    override fun log(priority: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>?) {}
                }
            }
            // Firebase Remote Config is not started: every key reads as its zero value.
            single<RemoteConfigRepository> { zeroRemoteConfig }
            single<PushNotificationsDataSource> { StubPushNotificationsDataSource() }
            // Dispatchers.Unconfined runs work launched in this scope on the caller's thread up to
            // its first suspension, so that work starts inside the call that launches it.
            single<CoroutineScope>(named("applicationCoroutineScope")) { CoroutineScope(Dispatchers.Unconfined) }
            single { AuthTokenProviderConverter.AuthTokenProviderConverterFactory() }
            single<CookieJar> { CookieJar.NO_COOKIES }
            // Registered under the qualifier named("network"); the ProfileServiceApi definition
            // below looks NetworkService up by that same name, so the two must change together.
            single(named("network"), definition = NetworkServiceDefinition)
            // As DataKoinModule builds it.
            single<ProfileServiceApi> { get<NetworkService>(named("network")).get(ProfileServiceApi::class.java) }
            // Singles are built once per Koin start and then shared; the factories below give a
            // fresh instance on every get.
            single<SharedPreferences>(definition = DefaultSharedPreferencesDefinition)
            single<PreferencesRepository>(definition = PreferencesRepositoryDefinition)
            single<ResourceDataSource>(definition = AndroidResourceDataSourceDefinition)
            single<ResourceRepository>(definition = AndroidResourceRepositoryDefinition)
            single(definition = TeamConfigSourceAdapterFactory)
            single<TeamRepository>(definition = DbCachedTeamRepositoryDefinition)
            single<PlayerRepository>(definition = DbPlayerRepositoryDefinition)
            single<UserRepository>(definition = UserRepositoryDefinition)
            // Two bindings of one type, told apart only by qualifier: localUserPreferences holds
            // the device copy and remoteUserPreferences goes to the profile service, so every
            // lookup of this type must name one of them.
            single<UserPreferencesRepository>(named("localUserPreferences"), definition = DeviceUserPreferencesRepositoryDefinition)
            single<UserPreferencesRepository>(named("remoteUserPreferences"), definition = MlbAccountUserPreferencesRepositoryDefinition)
            factory<DataMigrationRepository>(named("dataMigrationRepository"), DataMigrationRepositoryDefinition)
            factory(definition = FavoriteTeamsFactory)
            factory { Teams(get()) }
            factory(definition = SyncUserProfileUseCaseFactory)
            factory(definition = PrivacyStringUseCaseFactory)
            factory(definition = DomainKoinModuleMigrateDataUseCaseDefinition)
        })
    }.koin
    /**
     * The application's default SharedPreferences: tests write inputs here (the profile host, the
     * legacy favorites) and read results back (the stored privacy string, the migration flag).
     */
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Runs after the properties above it and before those below it, so zeroRemoteConfig and
     * signedIn are still unset here; resolving AtBatDatabase at this point must not need them.
     */
    init {
        // As the app's start does: the followed-teams traces need Firebase.
        FirebaseApp.initializeApp(context)
        // The profile host is read from the app's own preference.
        preferences.edit().putString(context.getString(R.string.profile_service_env_key), server.baseUrl).commit()
        // The seeded ids 147, 111 and 121 are the only team ids the favorites in these tests use.
        // The insert runs on Dispatchers.IO rather than on the test thread, which Robolectric
        // treats as Android's main thread.
        runBlocking(Dispatchers.IO) { koin.get<AtBatDatabase>().teamDao().insertAll(listOf(147, 111, 121).map(::team)) }
    }

    @After
    fun tearDown() {
        // Clears the global Koin context; without this, the next test instance's startKoin fails
        // because a context is already running.
        stopKoin()
        server.close()
    }

    @Test
    fun favoriteTeamsComeFromAndGoToTheProfileService() = runBlocking {
        server.addAccount(TOKEN, mapOf("primaryFavorite" to 147, "followedTeams" to JSONArray(listOf(111))))
        // Sync pulls the account onto the device with the primary favorite first and the followed
        // teams after it, giving 147, 111.
        withContext(Dispatchers.IO) { koin.get<SyncUserProfileUseCase>().invoke() }
        assertEquals(listOf(147, 111), localFavoriteIds())

        // Adding 121 appends it locally and writes it to the account: primary stays 147 and
        // followed becomes 111, 121.
        koin.get<FavoriteTeams>().addId(121)
        assertEquals(listOf(147, 111, 121), localFavoriteIds())
        val profile = server.profile(TOKEN)
        assertEquals(147, profile.getInt("primaryFavorite"))
        // Compared as JSON text because JSONArray does not define value equality.
        assertEquals(JSONArray(listOf(111, 121)).toString(), profile.getJSONArray("followedTeams").toString())
    }

    @Test
    fun doNotSellChosenOnTheAccountGivesTheOptOutPrivacyString() = runBlocking {
        server.addAccount(TOKEN, mapOf("doNotSell" to true))
        // Sync must run first so the account's doNotSell choice reaches the device before the
        // privacy use case reads it.
        withContext(Dispatchers.IO) { koin.get<SyncUserProfileUseCase>().invoke() }

        val privacy = koin.get<PrivacyStringUseCase>().invoke()
        assertEquals(context.getString(mlb.atbat.domain.R.string.ccpa_opt_out_privacy_string), privacy.value)
        // The use case also stores the string in the default preferences, under the key it
        // returns.
        assertEquals(privacy.value, preferences.getString(privacy.key, null))
    }

    @Test
    fun legacyFavoriteTeamsAreMigratedOnce() = runBlocking {
        server.addAccount(TOKEN)
        // The legacy value is a JSON array of team ids, stored under the key the migration reads.
        preferences.edit().putString("favoriteTeamPref", "[121,147]").commit()

        // The app runs it off the main thread, when the app is created.
        withContext(Dispatchers.IO) { koin.get<MigrateDataUseCase>().invoke() }
        // Migration keeps the legacy order locally and makes its first id, 121, the account's
        // primary favorite.
        assertEquals(listOf(121, 147), localFavoriteIds())
        assertEquals(121, server.profile(TOKEN).getInt("primaryFavorite"))

        // Once done, a changed legacy value is not migrated again.
        preferences.edit().putString("favoriteTeamPref", "[111]").commit()
        withContext(Dispatchers.IO) { koin.get<MigrateDataUseCase>().invoke() }
        // The first run sets favorite_team_migration_complete; with that flag true, the second run
        // ignores the changed legacy value [111] and the favorites stay 121, 147.
        assertTrue(preferences.getBoolean("favorite_team_migration_complete", false))
        assertEquals(listOf(121, 147), localFavoriteIds())
    }

    @Test
    fun clearedNewsTopicsReadBackAsAnEmptyList() = runBlocking {
        server.addAccount(TOKEN, mapOf("contentPreferences" to JSONArray(listOf("mlb"))))
        val remote = koin.get<UserPreferencesRepository>(named("remoteUserPreferences"))
        // Saving an empty list replaces the seeded topic mlb.
        withContext(Dispatchers.IO) { remote.saveNewsTopics(emptyList()) }

        // Reading back gives an empty list, not the old topic and not null.
        assertEquals(emptyList<String>(), withContext(Dispatchers.IO) { remote.getNewsTopics() })
    }

    /**
     * Reads the device copy through the localUserPreferences binding; the tests compare its order,
     * with the primary favorite first.
     */
    private suspend fun localFavoriteIds() =
        koin.get<UserPreferencesRepository>(named("localUserPreferences")).getFavoriteTeamIds(true)

    /**
     * Builds a team row whose name and codes come from the id, for example Team 147, c147 and
     * t147; every other column holds the same filler for each team.
     */
    private fun team(id: Int) = LocalDataTeam(
        id, "Team $id", "Team $id", "c$id", "t$id", "#000000", "#000000", "#ffffff", "#ffffff", "#000000", "#ffffff",
        "", 0, "", "", "", "", "", 103, "", 201, "", "", 0
    )

    /**
     * Every flag reads false, every number zero and every string empty, so each remote feature
     * check sees its feature off.
     */
    private val zeroRemoteConfig = object : RemoteConfigRepository {
        override fun getBoolean(remoteFeature: RemoteFeature) = false
        override fun getDouble(remoteFeature: RemoteFeature) = 0.0
        override fun getLong(remoteFeature: RemoteFeature) = 0L
        override fun getString(remoteFeature: RemoteFeature) = ""
        override fun isFeatureEnabled(feature: RemoteFeature) = false
    }

    /**
     * Always signed in: the token check passes, refresh hands back the same token, and
     * getAccessToken gives TOKEN, the key the server's accounts are stored under.
     */
    private val signedIn = object : AuthClientDataSource {
        // Expires one hour after the test instance is built.
        private val token = BearerToken.AccessToken(TOKEN, DateTime.now().plusHours(1), DateTime.now())
        // Sign-in and sign-out do nothing, so the signed-in state cannot change during a test.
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

    private companion object {
        /**
         * The key of the account in ProfileServer and the token the signed-in user presents, so
         * server.profile(TOKEN) reads the account the app wrote to.
         */
        const val TOKEN = "access-token-1"
    }
}
