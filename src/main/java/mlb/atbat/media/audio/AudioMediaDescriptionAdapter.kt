/*
 * Supplies the audio notification's title, text, sub text, large icon and tap intent, fed by media
 * controller callbacks. Metadata changes store the call sign, matchup text and image URL.
 * Assigning the URL starts a Glide load whose result sets matchupImage. That setter,
 * playback-state changes and reset each call the single update callback, which the service uses to
 * rebuild the notification. The notification reads these fields synchronously every time it is
 * rebuilt.
 */
package mlb.atbat.media.audio

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import mlb.atbat.core.R
import mlb.atbat.media.extension.toMediaMetadataEvent
import mlb.atbat.util.ImageUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import timber.log.Timber

@Suppress("TemporaryProperty")
class AudioMediaDescriptionAdapter(
    private val context: Context
) : PlayerNotificationManager.MediaDescriptionAdapter, KoinComponent {

    private var updateCallback: ((AudioMediaDescriptionAdapter) -> Unit)? = null

    private val defaultContentTitle = context.resources.getString(R.string.audio_title_default)

    /**
     * Decoded once at construction and used whenever no matchup image is loaded.
     */
    private val defaultLargeIcon = BitmapFactory.decodeResource(
        context.resources,
        R.drawable.default_audio_notification_icon
    )

    private var callSign: String? = null

    private var matchupText: String? = null

    /**
     * Set the matchup image url internally, and always reload the image corresponding with its value.
     */
    private var matchupImageUrl: String? = null
        set(value) {
            field = value
            asyncLoadMatchupImage(value)
        }

    /** Setting the image notifies the update callback. */
    var matchupImage: Bitmap? = null
        set(value) {
            field = value
            updateCallback?.invoke(this)
        }

    private var playbackState: String? = null

    /**
     * The tap intent opens the deep link named "deep_link_audio" from Koin in a new task.
     * FLAG_UPDATE_CURRENT makes request code 1 reuse one PendingIntent whose data is refreshed on
     * each call. Android 12 (S) and later also need FLAG_IMMUTABLE.
     */
    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        val intentFlags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

        val deepLink = get<String>(named("deep_link_audio"))

        return PendingIntent.getActivity(
            context,
            1,
            Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            },
            intentFlags
        )
    }

    override fun getCurrentContentText(player: Player): CharSequence? {
        return callSign
    }

    override fun getCurrentContentTitle(player: Player): CharSequence {
        return matchupText ?: defaultContentTitle
    }

    /**
     * The icon is returned synchronously and the callback is never used. A later image arrives
     * through matchupImage, whose setter triggers a notification rebuild.
     */
    override fun getCurrentLargeIcon(
        player: Player,
        callback: PlayerNotificationManager.BitmapCallback
    ): Bitmap? {
        return matchupImage ?: defaultLargeIcon
    }

    override fun getCurrentSubText(player: Player): CharSequence? {
        return playbackState
    }

    var mediaControllerCallback: MediaControllerCompat.Callback =
        object : MediaControllerCompat.Callback() {
            // Maps the session state to a localized sub text. STATE_NONE reuses the default title
            // string, and an unknown or null state clears the text. The update callback runs on
            // every state change, even when the text is unchanged.
            override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
                super.onPlaybackStateChanged(state)

                playbackState = when (state?.state) {
                    PlaybackStateCompat.STATE_NONE -> context.resources.getString(R.string.audio_title_default)
                    PlaybackStateCompat.STATE_STOPPED -> context.resources.getString(R.string.audio_state_stopped)
                    PlaybackStateCompat.STATE_PAUSED -> context.resources.getString(R.string.audio_state_paused)
                    PlaybackStateCompat.STATE_PLAYING -> context.resources.getString(R.string.audio_state_playing)
                    PlaybackStateCompat.STATE_FAST_FORWARDING -> context.resources.getString(
                        R.string.audio_state_fast_forwarding
                    )
                    PlaybackStateCompat.STATE_REWINDING -> context.resources.getString(R.string.audio_state_rewinding)
                    PlaybackStateCompat.STATE_BUFFERING -> context.resources.getString(R.string.audio_state_buffering)
                    PlaybackStateCompat.STATE_ERROR -> context.resources.getString(R.string.audio_state_error)
                    PlaybackStateCompat.STATE_CONNECTING -> context.resources.getString(R.string.audio_state_connecting)
                    PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS -> context.resources.getString(
                        R.string.audio_state_skipping_to_previous
                    )
                    PlaybackStateCompat.STATE_SKIPPING_TO_NEXT -> context.resources.getString(
                        R.string.audio_state_skipping_to_next
                    )
                    PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM -> context.resources.getString(
                        R.string.audio_state_skipping_to_queue_item
                    )
                    else -> null
                }
                updateCallback?.invoke(this@AudioMediaDescriptionAdapter)
            }

            override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
                super.onMetadataChanged(metadata)

                // No callback is invoked here. The new text reaches the notification once the
                // matchupImageUrl assignment leads to matchupImage being set: at once for a null
                // URL, otherwise after the load finishes.
                metadata?.toMediaMetadataEvent()?.also {
                    callSign = it.callSign
                    matchupText = it.matchupText
                    matchupImageUrl = it.matchupImageUrl
                }
            }
        }

    /**
     * Invoke the provided [action] when updates to the title or image (callsign, matchup, image, etc.) are made.
     */
    fun onUpdate(action: (AudioMediaDescriptionAdapter) -> Unit) {
        updateCallback = action
    }

    /**
     * Remove any descriptions of the now-playing item and notify the update callback.
     */
    fun reset() {
        // Clearing matchupImageUrl also clears matchupImage, which notifies once; the final line
        // notifies again with every field cleared.
        callSign = null
        matchupText = null
        matchupImageUrl = null
        playbackState = null
        updateCallback?.invoke(this)
    }

    /**
     * Asynchronously load and assign the matchup image based on [url], or reset it if not valid.
     */
    private fun asyncLoadMatchupImage(url: String?) {
        // Each load compares its own url with the current matchupImageUrl, so a result for a URL
        // that has since been replaced is dropped. Returning true tells Glide the listener has
        // handled the result.
        val requestListener = object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                Timber.e(e, "Unable to load remote notification matchup image")
                if (url == matchupImageUrl) matchupImage = null
                return true
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                if (url == matchupImageUrl) matchupImage = resource
                return true
            }

        }
        url?.also {
            ImageUtil.getBitmapFromUrl(it, context, requestListener)
        } ?: run {
            matchupImage = null
        }
    }
}
