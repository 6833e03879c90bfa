/*
 * Saves resume bookmarks for the current game on an application-scoped IO coroutine, using the
 * game id, the player wrapper and a wall-clock start time taken from stream metadata. onPrepare
 * must run first: it sets the game and the wrapper and clears the start time. Once onMetadata has
 * set the start time, onProgress saves a bookmark whenever the position has moved by at least half
 * a second. onStop force-saves a final bookmark, which is reset to zero when the user is judged
 * finished with the game.
 */
package mlb.atbat.media.player.listener

import android.view.View
import com.google.android.exoplayer2.metadata.Metadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mlb.atbat.data.usecase.FeedResumeTimeForGamePk
import mlb.atbat.domain.model.ResumeBookmark
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.media.GameStreamElement
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.formatter.processMetadataEntry
import mlb.atbat.media.player.MlbExoWrapper
import mlb.atbat.usecase.IsUserFinishedWithGameUseCase
import org.joda.time.DateTime
import kotlin.math.abs

/**
 * Saves the resume position of the current game while it plays and when playback stops,
 * using the stream timecodes found in the player metadata.
 */
class TimecodeListener(
    private val feedResumeTimeForGamePk: FeedResumeTimeForGamePk,
    private val applicationScope: CoroutineScope,
    private val isUserFinishedWithGameUseCase: IsUserFinishedWithGameUseCase
): MediaPlayerListener {
    private var gamePk: Int? = null
    /**
     * Holds the last position, in ms, that passed the half-second check, whether or not a save
     * followed.
     */
    private var cachedProgress: Long = 0
    /**
     * Holds the wall-clock time of position zero, and stays null until metadata supplies a
     * timecode.
     */
    private var startOfPlayback: DateTime? = null
    private var wrapper: MlbExoWrapper? = null

    companion object {
        private const val TIMECODE_DELAY = 500L // each 0.5 seconds
    }
    override fun onPrepare(
        mlbExoWrapper: MlbExoWrapper,
        videoSurfaceView: View?,
        streamElement: StreamElement?,
        videoAnalyticsContext: VideoAnalyticsContext?
    ) {
        super.onPrepare(mlbExoWrapper, videoSurfaceView, streamElement, videoAnalyticsContext)
        // A stream that is not a game leaves this null, and then no bookmarks are saved.
        gamePk = (streamElement as? GameStreamElement)?.gamePk
        startOfPlayback = null
        wrapper = mlbExoWrapper
    }

    override fun onProgress(ms: Long, duration: Long) {
        // The check uses the absolute difference. With a cached value of 1000, a position of 1400
        // is skipped and 1500 is saved. A backward seek to 300 is also saved.
        if(abs(ms - cachedProgress) < TIMECODE_DELAY) { return }
        cachedProgress = ms
        val startOfPlaybackValue = startOfPlayback
        gamePk?.let {
            if(startOfPlaybackValue != null) {
                applicationScope.launch(Dispatchers.IO) {
                    // The bookmark pairs the position with its wall-clock time. For example, a
                    // start of 12:00:00 plus 1500 ms gives 12:00:01.5.
                    feedResumeTimeForGamePk.saveResumeTime(it, ResumeBookmark(ms, startOfPlaybackValue.plus(ms)))
                }
            }
        }
    }

    override fun onMetadata(metadata: Metadata, playerPosition: Long) {
       for(i in 0 until metadata.length()) {
           val entry = metadata.get(i)
           processMetadataEntry(entry)?.let {
               // For example, a timecode of 12:00:10 at position 10000 gives a start of 12:00:00.
               // A later entry in the same metadata overwrites an earlier one.
               startOfPlayback = it.minus(playerPosition)
           }
       }
    }

    override fun onStop() {
        // Stop does nothing when there is no wrapper or when it reports no wall-clock time.
        val currentPosition = wrapper?.unixTimeAtPlaybackPoint ?: return
        val currentWrapper = wrapper ?: return
        gamePk?.let { id ->
            val currentProgress = currentWrapper.currentPosition
            applicationScope.launch(Dispatchers.IO) {
                val isFinished = isUserFinishedWithGameUseCase(currentPosition, id.toString())
                // A finished game stores position zero with no time, which clears the resume
                // point.
                val bookmark = if(isFinished) { ResumeBookmark(0, null) } else { ResumeBookmark(currentProgress, currentPosition) }
                feedResumeTimeForGamePk.forceSaveResumeTime(id, bookmark)
            }
        }
    }

}
