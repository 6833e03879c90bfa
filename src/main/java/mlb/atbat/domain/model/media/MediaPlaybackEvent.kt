/*
 * A snapshot of player state with the current, buffered and total positions as Long values.
 */
package mlb.atbat.domain.model.media

data class MediaPlaybackEvent(
    val state: State,
    val currentPosition: Long,
    val bufferedPosition: Long,
    val duration: Long
) {
    enum class State {
        NONE,
        CONNECTING,
        BUFFERING,
        PAUSED,
        STOPPED,
        PLAYING,
        ERROR
    }
}
