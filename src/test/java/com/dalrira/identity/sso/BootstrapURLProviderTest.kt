/*
 * Checks the SSO kit's bootstrap-URL provider end to end. The first test signs in through the
 * identity kit to get a real refresh token, loads the host configuration with update, and then
 * builds URLs for a configured host, for an unknown host and for a revoked token. The second test
 * skips sign-in and wraps the routed client so that every token request gets a plain-text 429,
 * which checks how the provider classifies a refusal that is not JSON. The server is created with
 * the test instance and closed after each test.
 */
package com.dalrira.identity.sso

import androidx.startup.AppInitializer
import com.dalrira.identity.IdentityRouting
import com.dalrira.identity.idk.FakeAndroidKeyStore
import com.dalrira.identity.idk.api.model.configuration.Configuration
import com.dalrira.identity.idk.impl.idk
import com.dalrira.identity.sso.api.Environment
import com.dalrira.identity.sso.api.GenericBootstrapTokenFetchException
import com.dalrira.identity.sso.api.InvalidRefreshTokenException
import com.dalrira.identity.sso.api.SSOConfiguration
import com.dalrira.identity.sso.api.UnsupportedHostException
import com.dalrira.identity.sso.impl.isWebSessionScoped
import com.dalrira.identity.sso.impl.sso
import com.okta.authfoundation.client.DeviceTokenInitializer
import java.net.URL
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import servers.identity.IdentityServer

/**
 * I6: the SSO kit fetches its bootstrap configuration and exchanges a signed-in user's refresh
 * token for a web-session bootstrap token, against the identity stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BootstrapURLProviderTest {
    /**
     * Seeded with one account and one host mapped to its bootstrap address, so update returns only
     * that host.
     */
    private val server = IdentityServer("https://auth-test.example/oauth2/OKTA_QA_AUTH_SERVER_ID").apply {
        accounts["fan@example.com"] = IdentityServer.Account("00u1", "fan@example.com", "Secret-123", "Pat", "Fan")
        bootstrapURLsOfHosts["games-qa.example"] = "https://games-qa.example/bootstrap"
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun `a signed-in user gets a bootstrap URL for a configured host and the kit's error for any other`() = runBlocking {
        // Done inside the test rather than in a @Before, since the server is a property created
        // with the test instance.
        IdentityRouting.install(server.port)
        FakeAndroidKeyStore.install()
        val context = RuntimeEnvironment.getApplication()
        AppInitializer.getInstance(context).initializeComponent(DeviceTokenInitializer::class.java)
        val idk = idk {
            androidContext(context)
            appConfiguration(Configuration(com.dalrira.identity.idk.api.model.configuration.Environment.MLBQA, "relay", "profile-client", "okta-client", "app:/login", "app:/logout"))
            httpClient(IdentityRouting.client)
        }
        idk.auth.signIn("fan@example.com", "Secret-123").getOrThrow()
        // The refresh token from a real sign-in is what the provider exchanges for a bootstrap
        // token.
        val refreshToken = idk.auth.getRefreshToken().getOrThrow()
        val provider = sso {
            androidContext(context)
            appConfiguration(SSOConfiguration(Environment.MLBQA, "okta-client"))
            httpClient(IdentityRouting.client)
        }

        // The keys are the configured hosts; both tests call update before building any URL.
        assertEquals(setOf("games-qa.example"), provider.update().getOrThrow().supportedBootstrapURLsOfHosts.keys)
        // The host of the target URL selects the bootstrap address, and its path, query and
        // fragment are carried along.
        val url = provider.buildBootstrapURL(refreshToken, URL("https://games-qa.example/play?inning=9#top")).getOrThrow().toString().toHttpUrl()

        // The result points at the session host's web-session page, not at the target host; the
        // target's relative part, query and fragment included, rides along as
        // destinationRelativePath.
        assertEquals("session-test.example", url.host)
        assertEquals("/web-session", url.encodedPath)
        assertEquals("/play?inning=9#top", url.queryParameter("destinationRelativePath"))
        assertEquals("https://games-qa.example/bootstrap", url.queryParameter("bootstrapUrl"))
        // The token is issued by the server, so only its scope is checked, with the kit's own
        // helper.
        assertTrue(isWebSessionScoped(url.queryParameter("bootstrapToken")!!))

        val unsupported = provider.buildBootstrapURL(refreshToken, URL("https://elsewhere.example/")).exceptionOrNull()
        // The exception names the host that has no bootstrap address.
        assertEquals("elsewhere.example", (unsupported as UnsupportedHostException).host)
        // The server does not know this refresh token, and the refusal surfaces as
        // InvalidRefreshTokenException rather than the generic failure.
        assertTrue(provider.buildBootstrapURL("revoked", URL("https://games-qa.example/")).exceptionOrNull() is InvalidRefreshTokenException)
    }

    @Test
    fun `a plain-text refusal of the token request is the kit's generic failure`() = runBlocking {
        IdentityRouting.install(server.port)
        val context = RuntimeEnvironment.getApplication()
        // Any request whose path ends in /v1/token is answered locally with a 429 and a text body;
        // every other request, update's included, passes through to the routed client.
        val rateLimited = IdentityRouting.client.newBuilder().addInterceptor { chain ->
            if (!chain.request().url.encodedPath.endsWith("/v1/token")) chain.proceed(chain.request())
            else Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(429).message("Too Many Requests")
                .body("Too many requests".toResponseBody("text/plain".toMediaType())).build()
        }.build()
        val provider = sso {
            androidContext(context)
            appConfiguration(SSOConfiguration(Environment.MLBQA, "okta-client"))
            httpClient(rateLimited)
        }

        provider.update().getOrThrow()
        val failure = provider.buildBootstrapURL("refresh", URL("https://games-qa.example/")).exceptionOrNull()

        // The message argument prints the actual failure if the check does not hold.
        assertTrue("$failure", failure is GenericBootstrapTokenFetchException)
    }
}
