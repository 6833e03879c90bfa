/*
 * Builds a Google PAL nonce request from the stream URI, PPID and player size, then suspends the
 * caller until the PAL NonceLoader reports success or failure. The success listener resumes with
 * the generated nonce string, while the failure listener logs a warning and cancels the waiting
 * coroutine with the failure as its cause, so no nonce is returned in that case.
 */
package mlb.atbat.datasource

import android.content.Context
import com.google.ads.interactivemedia.pal.NonceLoader
import com.google.ads.interactivemedia.pal.NonceRequest
import com.iab.omid.library.mlb.Omid
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import mlb.atbat.data.datasource.GooglePalNonceDataSource
import timber.log.Timber

class GooglePalSdkNonceDataSource(private val context: Context) : GooglePalNonceDataSource {
    override suspend fun getNonce(streamUri: String, ppid: String, playerWidth: Int, playerHeight: Int): String {
        Timber.d("Start building nonce")

        // A new NonceLoader is created on each call; nothing is cached between requests.
        val nonceLoader = NonceLoader(context)
        val nonceRequestBuilder = NonceRequest.builder()
            .descriptionURL(streamUri)
            .playerType("ExoPlayer")
            .playerVersion("2.18.4")
            .ppid(ppid)
            .videoPlayerHeight(playerHeight)
            .videoPlayerWidth(playerWidth)
            .willAdAutoPlay(WILL_AD_AUTO_PLAY)
            .willAdPlayMuted(WILL_AD_PLAY_MUTED)
            .omidVersion(Omid.getVersion())
            .omidPartnerName(OMID_PARTNER_NAME)
            .omidPartnerVersion(OMID_PARTNER_VERSION)

        Timber.d("Loading nonce, ppid: $ppid")

        return suspendCancellableCoroutine { continuation ->
            nonceLoader.loadNonceManager(nonceRequestBuilder.build())
                .addOnSuccessListener {
                    Timber.d("Nonce loaded")
                    continuation.resume(it.nonce)
                }
                .addOnFailureListener {
                    Timber.w(it, "Failed to generate nonce")
                    continuation.cancel(it)
                }
        }
    }

    /**
     * Flags sent with every request: ads are declared to autoplay and to start unmuted.
     */
    private companion object {
        const val WILL_AD_AUTO_PLAY = true
        const val WILL_AD_PLAY_MUTED = false
        const val OMID_PARTNER_NAME = "Mlb"
        const val OMID_PARTNER_VERSION = "1"
    }
}
