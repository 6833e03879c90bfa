package mlb.atbat.media.extension

import android.os.Bundle
import android.os.Parcelable
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import java.io.Serializable
import mlb.atbat.domain.enumerable.MediaContentType
import mlb.atbat.domain.model.media.MediaBrowserItem
import mlb.atbat.domain.model.media.MediaMetadataEvent
import mlb.atbat.domain.model.media.MediaPlaybackEvent

/**
 * Keys of the metadata the audio service publishes for the playing feed
 * (AudioMediaBrowserService); the client and the notification read them back through
 * [toMediaMetadataEvent].
 */
private const val METADATA_KEY_MEDIA_ID = "metadata.mediaId"
private const val METADATA_KEY_CONTENT_TYPE = "metadata.contentType"
private const val METADATA_KEY_CALLSIGN = "metadata.callSign"
private const val METADATA_KEY_GAME_ID = "metadata.gameId"
private const val METADATA_KEY_MATCHUP_TEXT = "metadata.matchupText"
private const val METADATA_KEY_MATCHUP_URL = "metadata.matchupUrl"

/**
 * Keys a browser item travels under inside a MediaDescriptionCompat: its type and parent go in
 * the description extras beside the item's own extras.
 */
private const val DESCRIPTION_KEY_TYPE = "mediaBrowserItem.type"
private const val DESCRIPTION_KEY_PARENT_ID = "mediaBrowserItem.parentId"

fun MediaMetadataCompat.toMediaMetadataEvent(): MediaMetadataEvent =
    MediaMetadataEvent(
        gameId = getString(METADATA_KEY_GAME_ID).orEmpty(),
        mediaId = getString(METADATA_KEY_MEDIA_ID).orEmpty(),
        matchupText = getString(METADATA_KEY_MATCHUP_TEXT).orEmpty(),
        matchupImageUrl = getString(METADATA_KEY_MATCHUP_URL).orEmpty(),
        callSign = getString(METADATA_KEY_CALLSIGN).orEmpty(),
        contentType = MediaContentType.fromString(getString(METADATA_KEY_CONTENT_TYPE))
    )

/**
 * The session's state as a playback event; the duration is the one the service put in the
 * metadata (unknown is 0).
 */
fun PlaybackStateCompat.toMediaPlaybackEvent(duration: Long?): MediaPlaybackEvent =
    MediaPlaybackEvent(
        state = when (state) {
            PlaybackStateCompat.STATE_CONNECTING -> MediaPlaybackEvent.State.CONNECTING
            PlaybackStateCompat.STATE_BUFFERING -> MediaPlaybackEvent.State.BUFFERING
            PlaybackStateCompat.STATE_PAUSED -> MediaPlaybackEvent.State.PAUSED
            PlaybackStateCompat.STATE_STOPPED -> MediaPlaybackEvent.State.STOPPED
            PlaybackStateCompat.STATE_PLAYING -> MediaPlaybackEvent.State.PLAYING
            PlaybackStateCompat.STATE_ERROR -> MediaPlaybackEvent.State.ERROR
            else -> MediaPlaybackEvent.State.NONE
        },
        currentPosition = position,
        bufferedPosition = bufferedPosition,
        duration = duration?.coerceAtLeast(0L) ?: 0L
    )

/**
 * Fills the builder from a browser item: its id as media id, and its type, parent and extras in
 * the description extras.
 */
fun MediaDescriptionCompat.Builder.from(item: MediaBrowserItem): MediaDescriptionCompat.Builder {
    val bundle = Bundle()
    item.extras.forEach { (key, value) -> bundle.putValue(key, value) }
    bundle.putString(DESCRIPTION_KEY_TYPE, item.type.name)
    bundle.putString(DESCRIPTION_KEY_PARENT_ID, item.parentId)
    return setMediaId(item.id).setExtras(bundle)
}

/**
 * The browser item a description was built from with [from].
 */
fun MediaDescriptionCompat.toMediaBrowserItem(): MediaBrowserItem {
    val bundle = extras ?: Bundle()
    bundle.classLoader = MediaBrowserItem::class.java.classLoader
    val itemExtras = bundle.keySet()
        .filter { it != DESCRIPTION_KEY_TYPE && it != DESCRIPTION_KEY_PARENT_ID }
        .associateWith { @Suppress("DEPRECATION") bundle.get(it) }
    return MediaBrowserItem(
        type = MediaBrowserItem.Type.fromString(bundle.getString(DESCRIPTION_KEY_TYPE)),
        id = mediaId.orEmpty(),
        parentId = bundle.getString(DESCRIPTION_KEY_PARENT_ID),
        extras = itemExtras
    )
}

private fun Bundle.putValue(key: String, value: Any?) {
    when (value) {
        null -> putString(key, null)
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Boolean -> putBoolean(key, value)
        is Double -> putDouble(key, value)
        is Float -> putFloat(key, value)
        is Parcelable -> putParcelable(key, value)
        is Serializable -> putSerializable(key, value)
        else -> putString(key, value.toString())
    }
}
