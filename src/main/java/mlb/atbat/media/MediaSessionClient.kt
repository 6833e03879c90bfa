/*
 * Declares the client side of a media session. It covers connecting and disconnecting, browsing,
 * loading content for a date, transport commands and seeking. Session, playback and metadata
 * events and the connection state are exposed as LiveData for observers.
 */
package mlb.atbat.media

import androidx.lifecycle.LiveData
import mlb.atbat.domain.model.media.MediaBrowserItem
import mlb.atbat.domain.model.media.MediaMetadataEvent
import mlb.atbat.domain.model.media.MediaPlaybackEvent
import mlb.atbat.domain.model.media.MediaSessionEvent
import org.joda.time.LocalDate
import java.util.concurrent.TimeUnit

interface MediaSessionClient {

    val position: Long

    val sessionEvent: LiveData<MediaSessionEvent>
    val playbackEvent: LiveData<MediaPlaybackEvent>
    val metadataEvent: LiveData<MediaMetadataEvent>

    val isConnected: LiveData<Boolean>

    fun connect()
    fun disconnect()
    /**
     * Counterpart of [disconnect] for connections that are being disconnected only temporarily.
     */
    fun softDisconnect()

    suspend fun load(date: LocalDate, overwrite: Boolean = false): String?

    suspend fun browse(userId: String? = null): List<MediaBrowserItem>
    suspend fun browse(id: String, userId: String? = null): List<MediaBrowserItem>

    fun play(id: String, resumePosition: Long? = null): Boolean
    fun pause(): Boolean
    fun resume(): Boolean
    fun stop(): Boolean

    /**
     * Both skip defaults are 15 seconds, converted to 15000 ms. Only forward skipping takes a
     * clampToBuffer flag, and it defaults to true.
     */
    fun skipForwards(delta: Long = TimeUnit.SECONDS.toMillis(15), clampToBuffer: Boolean = true): Boolean
    fun skipBackwards(delta: Long = TimeUnit.SECONDS.toMillis(15)): Boolean

    fun seekTo(position: Long): Boolean

    suspend fun clear(): Boolean
}
