/*
 * Reloads a FOS game stream from where playback stands once its expiration time has passed.
 * onPrepare must run first: it records the stream, its expiration time and the player wrapper.
 * onStartPlayback reads them to copy the playback position into the stream and hand it to
 * reloadStream.
 */
package mlb.atbat.media.player.listener

import android.view.View
import kotlinx.coroutines.Job
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.media.player.FOSGameStreamElement
import mlb.atbat.media.player.MlbExoWrapper
import org.joda.time.DateTime
import timber.log.Timber

class FOSStreamExpirationListener(
    val reloadStream: (gridId: StreamElement) -> Job,
) : MediaPlayerListener {
    private var expirationTime: DateTime? = null
    private var stream: FOSGameStreamElement? = null
    private var wrapper: MlbExoWrapper? = null

    override fun onPrepare(
        mlbExoWrapper: MlbExoWrapper,
        videoSurfaceView: View?,
        streamElement: StreamElement?,
        videoAnalyticsContext: VideoAnalyticsContext?,
    ) {
        // A stream that is not a FOSGameStreamElement leaves expiration and stream null, so it is
        // never reloaded.
        val foSStream: FOSGameStreamElement? = (streamElement as? FOSGameStreamElement)
        (Timber.tag("GSTREAM:DM5")).i("[FOSStreamExpirationListener] Setting expiration time ${foSStream?.expirationTime}")

        expirationTime = foSStream?.expirationTime
        wrapper = mlbExoWrapper
        stream = foSStream
    }

    private fun streamIsExpired(): Boolean {
        // A null expiration time counts as not expired.
        return expirationTime?.let { expirationTime ->
            DateTime.now().millis > expirationTime.millis
        } ?: false
    }

    override fun onStartPlayback() {
        // Once the expiration time has passed, reload the stream from the current position
        if (streamIsExpired()) {
            Timber.tag("GSTREAM:DM5").i("[StreamExpirationListener] stream is expired! Reloading stream")
            // This is set before the reload so the reloaded stream starts at the position playback
            // had reached.
            stream?.resumePosition = wrapper?.currentPosition
            stream?.let { stream -> reloadStream(stream) }
        }
    }
}
