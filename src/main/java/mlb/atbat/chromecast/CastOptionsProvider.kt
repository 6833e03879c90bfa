/*
 * Builds the cast framework configuration in three nested steps: notification options whose tap
 * opens ExpandedControlsActivity and whose actions are rewind, forward, play/pause and stop
 * casting; media options that attach that notification and reuse the same activity as the expanded
 * controller; and cast options that pair the media options with the receiver app id read from
 * string resources. Each builder takes the previous one's result, so the order of construction
 * follows the nesting.
 */
package mlb.atbat.chromecast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import mlb.atbat.base.R

/**
 * Provides the options required to initialize the context for casting.
 */
class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {

        val notificationOptions = NotificationOptions.Builder()
                .setTargetActivityClassName(ExpandedControlsActivity::class.java.name)
                .setActions(NOTIFICATION_OPTIONS, COMPACT_VIEW_BUTTONS)
                .build()

        val mediaOptions = CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name)
                .build()

        val castOptions = CastOptions.Builder()
                .setReceiverApplicationId(context.getString(R.string.chromecast_receiver_app_id_prod))
                .setCastMediaOptions(mediaOptions)
                .build()

        return castOptions
    }

    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? {
        // An empty list means no session providers are added beyond the framework's own cast
        // provider.
        return ArrayList()
    }

    companion object {

        private val NOTIFICATION_OPTIONS = listOf(
                "com.google.android.gms.cast.framework.action.REWIND",
                "com.google.android.gms.cast.framework.action.FORWARD",
                "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
                "com.google.android.gms.cast.framework.action.STOP_CASTING")

        /**
         * Each constant is the position of its action in NOTIFICATION_OPTIONS; for example, 2
         * selects TOGGLE_PLAYBACK, so reordering that list changes which buttons these select.
         */
        private const val NOTIFICATION_VIEW_REWIND_BUTTON = 0
        private const val NOTIFICATION_VIEW_FAST_FORWARD_BUTTON = 1
        private const val NOTIFICATION_VIEW_PLAY_PAUSE_BUTTON = 2
        private const val NOTIFICATION_VIEW_STOP_CASTING_BUTTON = 3

        private val COMPACT_VIEW_BUTTONS = intArrayOf(
                NOTIFICATION_VIEW_REWIND_BUTTON,
                NOTIFICATION_VIEW_FAST_FORWARD_BUTTON,
                NOTIFICATION_VIEW_PLAY_PAUSE_BUTTON,
                NOTIFICATION_VIEW_STOP_CASTING_BUTTON)
    }
}
