/*
 * Checks the playback path from a fetched media item to a prepared ExoPlayer and the switch to the
 * next CDN. The test serves one media item with two source URLs, bootstraps the SDK against the
 * local services server and waits until the session leaves Initializing. It then authorizes with a
 * self-signed JWT and fetches the item. Preparing it through the ExoPlayer adapter must make the
 * first URL active and load it into the player, and a CDN fallback must then move to the second
 * URL.
 */
package com.jalnovo.sdk.internal.media

import com.google.android.exoplayer2.ExoPlayer
import com.jalnovo.sdk.android.SdkSession
import com.jalnovo.sdk.configuration.Environment
import com.jalnovo.sdk.internal.configuration.ConfigurationHostName
import com.jalnovo.sdk.internal.configuration.PlaylistType
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.adapters.exoplayer.ExoPlayerAdapter
import com.jalnovo.sdk.session.SessionState
import com.jalnovo.sdk.token.Grant
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.SdkServicesServer

@RunWith(RobolectricTestRunner::class)
class DefaultPlaybackSessionTest {
    /**
     * Built with the same jwtSecret that jwt() signs with, so tokens from jwt() match what this
     * server was given.
     */
    private val server = SdkServicesServer(apiKey = "test-api-key", jwtSecret = "identity-secret")

    /**
     * Closes the server after each test.
     */
    @After
    fun stop() = server.close()

    /**
     * Builds a compact HS256 JWT: header and claims are base64url-encoded without padding, and the
     * signature covers the two joined by a dot.
     */
    private fun jwt(subject: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = encoder.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        // exp is in seconds, 600 past now; for example, 1_000_000_000_000 ms gives 1_000_000_000 +
        // 600 = 1_000_000_600.
        val claims = encoder.encodeToString(
            JSONObject().put("sub", subject).put("exp", System.currentTimeMillis() / 1000 + 600).toString().toByteArray()
        )
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("identity-secret".toByteArray(), "HmacSHA256")) }
        return "$header.$claims." + encoder.encodeToString(mac.doFinal("$header.$claims".toByteArray()))
    }

    @Test
    fun aSessionWithTheExoPlayerAdapterPreparesTheFetchedItemAndFallsBackToTheNextCdn() {
        // Sources are listed in fallback order, cdn-a first and then cdn-b; the second element of
        // the pair is an empty map.
        server.media["m-5"] = listOf(server.baseUrl + "/cdn-a/m-5/master.m3u8", server.baseUrl + "/cdn-b/m-5/master.m3u8") to emptyMap()
        server.entitledAccounts += "account-1"
        val application = RuntimeEnvironment.getApplication()
        val sdk = SdkSession.bootstrapper(application, null)
            .apiKey("test-api-key")
            .configHostName(ConfigurationHostName(server.baseUrl))
            .environment(Environment.QA)
            .bootstrap() as SdkSession
        // Blocks on the first state that is not Initializing, so authorization and fetch run on a
        // started session.
        sdk.watchSessionState().filter { it !is SessionState.Initializing }.firstOrError().blockingGet()
        sdk.authorizeWithGrant(Grant.Jwt.create(jwt("account-1")))
        // The {scenario} placeholder is passed through unexpanded.
        val item = sdk.mediaApi.fetch(MediaDescriptor(server.baseUrl + "/media/m-5/scenarios/{scenario}", "m-5")).blockingGet()
        val player = ExoPlayer.Builder(application).build()
        val adapter = ExoPlayerAdapter(player = player)

        val session = sdk.mediaApi.createPlaybackSession(adapter)
        val playlist = session.prepare(item, PlaylistType.COMPLETE)

        assertSame(item, session.currentMediaItem)
        assertSame(playlist, adapter.preparedPlaylist)
        // The first listed source is active right after prepare.
        assertEquals(server.baseUrl + "/cdn-a/m-5/master.m3u8", playlist.activeSource.primaryContent.url)
        // The player is prepared on the active source.
        assertEquals(playlist.activeSource.primaryContent.url, player.currentMediaItem?.localConfiguration?.uri.toString())
        // A true result means a next source existed; the active source then becomes the second
        // URL.
        assertTrue(session.prepareWithCdnFallback())
        assertEquals(server.baseUrl + "/cdn-b/m-5/master.m3u8", playlist.activeSource.primaryContent.url)
        // The player was built by the test, so the test releases it.
        player.release()
    }
}
