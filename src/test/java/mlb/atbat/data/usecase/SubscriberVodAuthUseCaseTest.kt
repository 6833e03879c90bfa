/*
 * Runs SubscriberVodAuthUseCase as the app's Koin definitions assemble it, with the repository and
 * network service talking to a local SvodServer stub. useCase() builds a fresh Koin application on
 * each call with a GivenAbilities repository, so each test decides which abilities the user holds.
 * The success path registers the user's token on the stub and expects the playback URL. The other
 * test covers a user with no ability and a user whose token the stub refuses; neither yields a
 * URL.
 */
package mlb.atbat.data.usecase

import kotlinx.coroutines.runBlocking
import mlb.atbat.NetworkServiceDefinition
import mlb.atbat.StandaloneGoogleDaiApiProvider
import mlb.atbat.SubscriberVodAuthRepositoryDefinition
import mlb.atbat.SubscriberVodAuthUseCaseDefinition
import mlb.atbat.UserAbilityFactory
import mlb.atbat.data.network.AuthTokenProviderConverter
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.Ability
import mlb.atbat.domain.model.BearerToken
import mlb.atbat.domain.model.UserInfo
import mlb.atbat.domain.model.config.RemoteFeature
import mlb.atbat.domain.repository.EntitlementsRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.util.Resource
import okhttp3.CookieJar
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.atbat.SvodServer

/**
 * Job P3: a subscriber VOD's playback url is authorised by GET /svod with the user's token, through
 * the use case, repository and network service as the app's Koin definitions build them.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriberVodAuthUseCaseTest {

    private val server = SvodServer()

    @After
    fun tearDown() = server.close()

    /**
     * The access token is valid for an hour from now. The uid is built from the token, so users
     * with different tokens stay distinct.
     */
    private fun user(token: String) = UserInfo("Fan", "fan@example.com", "uid-$token", 1).apply {
        accessToken = BearerToken.AccessToken(token, DateTime.now().plusHours(1), DateTime.now())
    }

    /** The entitlement service is not started: the user's abilities are given by the test. */
    private fun useCase(vararg abilities: Ability): SubscriberVodAuthUseCase = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        modules(module {
            single<RemoteConfigRepository> { zeroRemoteConfig }
            single { AuthTokenProviderConverter.AuthTokenProviderConverterFactory() }
            single<CookieJar> { CookieJar.NO_COOKIES }
            single(named("network"), definition = NetworkServiceDefinition)
            single(definition = StandaloneGoogleDaiApiProvider)
            single(definition = SubscriberVodAuthRepositoryDefinition)
            // The abilities captured here are the only ones this application's use case can see.
            single<EntitlementsRepository> { GivenAbilities(abilities.toList()) }
            factory(definition = UserAbilityFactory)
            factory(definition = SubscriberVodAuthUseCaseDefinition)
        })
    }.koin.get()

    @Test
    fun aSubscriberGetsThePlaybackUrl() = runBlocking {
        server.addSubscriber("sub-token")
        // The Svod ability carries a user whose token the stub knows, so the request is
        // authorised.
        val svod = Ability.Svod("svod", emptyList(), "p-1", user("sub-token"))

        val result = useCase(svod).fetchPlaybackUrl("${server.baseUrl}svod?mediaId=v-9")

        assertEquals(Resource.Status.SUCCESS, result.status)
        // The stub answers with a master playlist path under its own base URL, built from the
        // mediaId query value, v-9 here.
        assertEquals("${server.baseUrl}vod/v-9/master.m3u8", result.data)
    }

    @Test
    fun withoutTheAbilityOrWhenRefusedThereIsNoUrl() = runBlocking {
        val noAbility = useCase().fetchPlaybackUrl("${server.baseUrl}svod?mediaId=v-9")
        // With no abilities given, the result carries NoAbility instead of a URL.
        assertTrue(noAbility.throwable is MediaPlaybackException.NoAbility)

        // The app thinks the user may play it, the service does not: its refusal carries no url.
        val svod = Ability.Svod("svod", emptyList(), "p-2", user("lapsed-token"))
        // "lapsed-token" was never passed to addSubscriber, so the stub refuses it.
        val refused = useCase(svod).fetchPlaybackUrl("${server.baseUrl}svod?mediaId=v-9")
        assertTrue(refused.throwable is MediaPlaybackException.UnexpectedError)
        // A refusal leaves data null, with no partial URL.
        assertEquals(null, refused.data)
    }

    private class GivenAbilities(private val abilities: List<Ability>) : EntitlementsRepository {
        /**
         * softCheck is ignored: the same list comes back whatever the caller asks.
         */
        override suspend fun getAbilities(softCheck: Boolean) = abilities
        /**
         * Nothing is cached, so clearing does nothing.
         */
        override suspend fun clearCache() = Unit
        override suspend fun getAbilityNone(): Ability = Ability.None()
    }

    private val zeroRemoteConfig = object : RemoteConfigRepository {
        override fun getBoolean(remoteFeature: RemoteFeature) = false
        override fun getDouble(remoteFeature: RemoteFeature) = 0.0
        override fun getLong(remoteFeature: RemoteFeature) = 0L
        override fun getString(remoteFeature: RemoteFeature) = ""
        override fun isFeatureEnabled(feature: RemoteFeature) = false
    }
}
