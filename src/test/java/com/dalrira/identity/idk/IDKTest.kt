package com.dalrira.identity.idk

import androidx.startup.AppInitializer
import com.dalrira.identity.IdentityRouting
import com.dalrira.identity.idk.api.IDK
import com.dalrira.identity.idk.api.exception.IDKError
import com.dalrira.identity.idk.api.model.AuthState
import com.dalrira.identity.idk.api.model.MagicLinkState
import com.dalrira.identity.idk.api.model.MigrationResult
import com.dalrira.identity.idk.api.model.configuration.Configuration
import com.dalrira.identity.idk.api.model.configuration.Environment
import com.dalrira.identity.idk.impl.ext.getClaims
import com.dalrira.identity.idk.impl.idk
import com.okta.authfoundation.client.DeviceTokenInitializer
import com.okta.authfoundation.client.OidcClientResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import servers.identity.IdentityServer

@RunWith(RobolectricTestRunner::class)
class IDKTest {
    private lateinit var server: IdentityServer
    private lateinit var idk: IDK

    @Before
    fun setUp() {
        // The issuer uses a QA sign-in host that IdentityRouting sends to this server.
        server = IdentityServer("https://auth-test.example/oauth2/OKTA_QA_AUTH_SERVER_ID")
        // The one seeded account; the tests sign in with its e-mail and password.
        server.accounts["fan@example.com"] = IdentityServer.Account("00u1", "fan@example.com", "Secret-123", "Pat", "Fan")
        // Each test's server has its own port, so routing is pointed at it again every time.
        IdentityRouting.install(server.port)
        FakeAndroidKeyStore.install()
        val context = RuntimeEnvironment.getApplication()
        // What the library's manifest entry starts in the app.
        AppInitializer.getInstance(context).initializeComponent(DeviceTokenInitializer::class.java)
        // Built per test on the routed client, so its requests reach this test's server.
        idk = idk {
            androidContext(context)
            appConfiguration(Configuration(Environment.MLBQA, "relay", "profile-client", "okta-client", "app:/login", "app:/logout"))
            httpClient(IdentityRouting.client)
        }
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun `sign in gives the user and a valid access token, sign out ends the session`() = runBlocking {
        val user = idk.auth.signIn("fan@example.com", "Secret-123").getOrThrow()

        assertEquals("00u1", user.uid)
        assertEquals("fan@example.com", user.email)
        // The state's current value already reflects the finished signIn, with no wait needed.
        assertEquals(AuthState.Authenticated(user), idk.auth.observe().value)
        // The uid claim in the access token matches the account's id, showing that the token was
        // issued for this user.
        assertEquals("00u1", idk.auth.getAccessToken().getOrThrow().getClaims().getOrThrow().uid)

        idk.auth.signOut().getOrThrow()
        assertEquals(AuthState.Unauthenticated, idk.auth.observe().value)
    }

    @Test
    fun `migration with no legacy session reports it was already done`() = runBlocking {
        // With no legacy session stored, migrate reports PreviouslyMigrated rather than a failure.
        assertEquals(MigrationResult.PreviouslyMigrated, idk.auth.migrate())
    }

    @Test
    fun `a wrong password signs nobody in`() = runBlocking {
        val refused = idk.auth.signIn("fan@example.com", "wrong").exceptionOrNull()
        // The server's OAuth error code comes through as Okta's HTTP error, not wrapped in an
        // IDKError.
        assertEquals("invalid_grant", (refused as OidcClientResult.Error.HttpResponseException).error)
        // A refused sign-in leaves no user, so getUser fails with NoUserSignedIn.
        assertTrue(idk.auth.getUser().exceptionOrNull() is IDKError.Session.NoUserSignedIn)
    }

    @Test
    fun `sign up creates the account, which can then sign in`() = runBlocking {
        idk.onboarding.signUp("new@example.com", "Fresh-456", "New", "Fan", false, true, 1, 2, 2000).getOrThrow()

        assertEquals("New", idk.auth.signIn("new@example.com", "Fresh-456").getOrThrow().firstName)
    }

    @Test
    fun `sign up refuses an existing account and an underage user`() = runBlocking {
        // The e-mail already belongs to a server account, so sign-up fails with
        // AccountAlreadyExists.
        val existing = idk.onboarding.signUp("fan@example.com", "Other-789", "Pat", "Fan", false, false, null, null, null)
        assertEquals(IDKError.SignUp.AccountAlreadyExists, existing.exceptionOrNull())

        // A birth year ten years back is underage; deriving it from the current year keeps the
        // test valid whenever it runs.
        val underage = idk.onboarding.signUp("kid@example.com", "Kid-1234", "Kid", "Fan", false, false, 1, 1, java.time.LocalDate.now().year - 10)
        assertTrue(underage.exceptionOrNull() is IDKError.SignUp.Underage)
        // The refusal happens before any account is created on the server.
        assertTrue("kid@example.com" !in server.accounts)
    }

    @Test
    fun `reset password sends the recovery e-mail`() = runBlocking {
        idk.onboarding.resetPassword("fan@example.com").getOrThrow()

        // Outbox entries are pairs of recipient and content; only the recipient is checked here.
        assertEquals(listOf("fan@example.com"), server.outbox.map { it.first })
    }

    @Test
    fun `magic link signs in with the code sent by e-mail`() = runBlocking {
        idk.auth.magicLink.start("fan@example.com").getOrThrow()
        // start moves the flow to PendingOTP once the code has been sent.
        assertEquals(MagicLinkState.PendingOTP, idk.auth.magicLink.observe().value)

        // single() also checks that exactly one e-mail was sent, and its second part is the code.
        val code = server.outbox.single().second
        val user = idk.auth.magicLink.proceed(code).getOrThrow()

        assertEquals("00u1", user.uid)
        // A successful proceed resets the flow to NotStarted and signs the user in.
        assertEquals(MagicLinkState.NotStarted, idk.auth.magicLink.observe().value)
        assertEquals(AuthState.Authenticated(user), idk.auth.observe().value)
    }

    @Test
    fun `a wrong magic link code is refused and the flow stays pending`() = runBlocking {
        idk.auth.magicLink.start("fan@example.com").getOrThrow()

        // This is not the code that was sent; the refusal does not reset the flow.
        assertTrue(idk.auth.magicLink.proceed("000000").exceptionOrNull() is IDKError.SignIn.InvalidOtp)
        assertEquals(MagicLinkState.PendingOTP, idk.auth.magicLink.observe().value)
    }

    @Test
    fun `a magic link cancel that cannot reach the server fails and the flow stays pending`() = runBlocking {
        idk.auth.magicLink.start("fan@example.com").getOrThrow()
        // With the server closed, the cancel request cannot connect.
        server.close()

        assertTrue(idk.auth.magicLink.cancel().isFailure)
        // The flow stays pending because cancel never reached the server.
        assertEquals(MagicLinkState.PendingOTP, idk.auth.magicLink.observe().value)
    }
}
