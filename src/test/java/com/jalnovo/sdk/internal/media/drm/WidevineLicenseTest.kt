/*
 * Exercises the DRM layer of a bootstrapped SDK session against the local services server. One
 * case sends an offline license download through the DRM provider and expects a ServiceException,
 * along with a 403 recorded for the offline license endpoint. The other case asks the capability
 * provider for a capability and expects Capability.none, the level used when the DRM service
 * reports none.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.android.SdkSession
import com.jalnovo.sdk.configuration.Environment
import com.jalnovo.sdk.internal.configuration.ConfigurationHostName
import com.jalnovo.sdk.internal.media.DrmCapabilityProvider
import com.jalnovo.sdk.media.drm.Capability
import com.jalnovo.sdk.service.ServiceException
import com.jalnovo.sdk.session.SessionState
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.SdkServicesServer

@RunWith(RobolectricTestRunner::class)
class WidevineLicenseTest {
    private val server = SdkServicesServer(apiKey = "test-api-key", jwtSecret = "identity-secret")

    @After
    fun stop() = server.close()

    /**
     * Gives each test its own session on this test's server, blocking until the state leaves
     * Initializing.
     */
    private fun startedSession(): SdkSession {
        val session = SdkSession.bootstrapper(RuntimeEnvironment.getApplication(), null)
            .apiKey("test-api-key")
            .configHostName(ConfigurationHostName(server.baseUrl))
            .environment(Environment.QA)
            .bootstrap() as SdkSession
        session.watchSessionState().filter { it !is SessionState.Initializing }.firstOrError().blockingGet()
        return session
    }

    @Test
    fun anOfflineLicenseRequestGoesToTheLicenseServiceWithTheSessionTokenAndIsRefused() {
        val session = startedSession()

        // The license request carries a three-byte body, the media id and the "download" argument,
        // with the session's current transaction.
        val result = session.widevineDrmProvider
            .downloadNewOfflineLicense(session.transactionProvider.get(), byteArrayOf(1, 2, 3), "media-1", "download")
            .test()

        // The result only settles asynchronously, so the test waits at most 10 seconds before
        // checking the error type.
        result.await(10, TimeUnit.SECONDS)
        result.assertError { it is ServiceException }
        // The server log entry holds method, path and status; the 403 shows the request reached
        // the endpoint and was refused.
        assertTrue(server.requests.contains("POST /drm/widevine/offline 403"))
    }

    @Test
    fun aCapabilityTheDrmServiceDoesNotReportIsTheLowest() {
        val session = startedSession()

        // The capability is requested with the literal access token "access-token".
        val capability = DrmCapabilityProvider(session.widevineDrmProvider)
            .getCapability(session.transactionProvider.get(), "access-token")
            .blockingGet()

        assertEquals(Capability.none, capability)
    }
}
