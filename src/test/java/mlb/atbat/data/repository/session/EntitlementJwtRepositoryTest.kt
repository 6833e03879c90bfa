/*
 * Resolves the app's JwtRepository from a private Koin application built with the app's own
 * definitions, and runs it against a local EntitlementTokenServer stub. The stub is seeded with an
 * access token and a receipt, each mapped to a list of entitlements. The test requests a token for
 * each, decodes the payload of the returned JWT, and checks the device id and entitlement claims.
 * A receipt the stub was never given must fail with UnknownAuthError.
 */
package mlb.atbat.data.repository.session

import android.content.Context
import android.preference.PreferenceManager
import java.util.Base64
import kotlinx.coroutines.runBlocking
import mlb.atbat.JwtApiProvider
import mlb.atbat.JwtRepositoryDefinition
import mlb.atbat.NetworkServiceDefinition
import mlb.atbat.data.R
import mlb.atbat.data.network.AuthTokenProviderConverter
import mlb.atbat.domain.exception.AtBatAuthenticationException
import mlb.atbat.domain.model.BearerToken
import mlb.atbat.domain.model.config.RemoteFeature
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.session.JwtRepository
import okhttp3.CookieJar
import org.joda.time.DateTime
import org.json.JSONObject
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.atbat.EntitlementTokenServer

/**
 * Job D3: the media entitlement token (JWT) for a signed-in user's access token or a store
 * receipt, through the app's JwtRepository against the entitlement token service.
 */
@RunWith(RobolectricTestRunner::class)
class EntitlementJwtRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = EntitlementTokenServer()
    /**
     * Koin singles are built lazily on first get, so these definitions run only inside the test.
     * By then every field, including zeroRemoteConfig, and the init block's preference write have
     * already run.
     */
    private val koin: Koin = koinApplication {
        androidContext(context)
        modules(module {
            // Firebase Remote Config is not started: every key reads as its zero value.
            single<RemoteConfigRepository> { zeroRemoteConfig }
            single { AuthTokenProviderConverter.AuthTokenProviderConverterFactory() }
            single<CookieJar> { CookieJar.NO_COOKIES }
            single(named("network"), definition = NetworkServiceDefinition)
            single(definition = JwtApiProvider)
            single<JwtRepository>(definition = JwtRepositoryDefinition)
        })
    }.koin

    init {
        // The entitlement host is read from the app's own preference.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(context.getString(R.string.media_entitlements_key), server.baseUrl).commit()
    }

    @After
    fun tearDown() {
        // The Koin application and its singles are released before the stub stops.
        koin.close()
        server.close()
    }

    @Test
    fun tokenForAccessTokenAndReceiptUnknownReceiptRefused() = runBlocking {
        server.addAccessToken("access-1", listOf("VIDEO"))
        server.addReceipt(RECEIPT, listOf("AUDIO"))
        val repository = koin.get<JwtRepository>()

        // The access token expires an hour from now, so it is still valid when the repository uses
        // it.
        val accessToken = BearerToken.AccessToken("access-1", DateTime.now().plusHours(1), DateTime.now())
        val forUser = claims(repository.getJwtToken(accessToken, "device-1"))
        // did carries the device id passed to getJwtToken; entitlements carries the list the stub
        // holds for that token.
        assertEquals("device-1", forUser.getString("did"))
        assertEquals("VIDEO", forUser.getJSONArray("entitlements").getString(0))

        assertEquals("AUDIO", claims(repository.getJwtToken(BearerToken.ReceiptToken(RECEIPT), "device-1"))
            .getJSONArray("entitlements").getString(0))

        // The stub was given only RECEIPT, so this other receipt is refused and surfaces as
        // UnknownAuthError. The suspend call needs its own runBlocking because assertThrows takes
        // a plain lambda.
        assertThrows(AtBatAuthenticationException.UnknownAuthError::class.java) {
            runBlocking { repository.getJwtToken(BearerToken.ReceiptToken("00000000-0000-0000-0000-000000000000"), "device-1") }
        }
        // assertThrows returns the caught exception. Ending on Unit makes runBlocking, and so the
        // test method, return Unit as JUnit requires.
        Unit
    }

    /**
     * A JWT is three dot-separated base64url parts, and the middle one is the JSON claims. Java's
     * URL decoder accepts the unpadded form. No signature is checked here.
     */
    private fun claims(jwt: String) = JSONObject(String(Base64.getUrlDecoder().decode(jwt.split(".")[1])))

    /**
     * This is declared after koin but read only when the RemoteConfigRepository single is first
     * resolved, and by then it is initialised.
     */
    private val zeroRemoteConfig = object : RemoteConfigRepository {
        override fun getBoolean(remoteFeature: RemoteFeature) = false
        override fun getDouble(remoteFeature: RemoteFeature) = 0.0
        override fun getLong(remoteFeature: RemoteFeature) = 0L
        override fun getString(remoteFeature: RemoteFeature) = ""
        override fun isFeatureEnabled(feature: RemoteFeature) = false
    }

    private companion object {
        const val RECEIPT = "6f1c2a9e-3b4d-4e5f-8a7b-9c0d1e2f3a4b"
    }
}
