/*
 * Saves resume bookmarks for the game being played, launching each save on the IO dispatcher in
 * the application scope. onPrepare stores the game id and player wrapper. onProgress then saves a
 * bookmark only once the position has moved at least 500 ms. onStop force-saves the last position,
 * or a cleared bookmark if the user is finished with the game.
 */
package mlb.atbat.media.player.listener

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mlb.atbat.data.usecase.FeedResumeTimeForGamePk
import mlb.atbat.domain.model.ResumeBookmark
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.media.GameStreamElement
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.media.player.MlbExoWrapper
import mlb.atbat.usecase.IsUserFinishedWithGameUseCase
import org.joda.time.DateTime
import kotlin.math.abs

class FOSTimecodeListener(
    private val feedResumeTimeForGamePk: FeedResumeTimeForGamePk,
    private val applicationScope: CoroutineScope,
    private val isUserFinishedWithGameUseCase: IsUserFinishedWithGameUseCase,
) : MediaPlayerListener {
    private var cachedProgress: Long = 0
    private var gamePk: Int? = null
    private var wrapper: MlbExoWrapper? = null

    override fun onPrepare(
        mlbExoWrapper: MlbExoWrapper,
        videoSurfaceView: View?,
        streamElement: StreamElement?,
        videoAnalyticsContext: VideoAnalyticsContext?,
    ) {
        super.onPrepare(mlbExoWrapper, videoSurfaceView, streamElement, videoAnalyticsContext)
        // Non-game streams leave gamePk null, so nothing is saved for them.
        gamePk = if (streamElement is GameStreamElement) streamElement.gamePk else null
        wrapper = mlbExoWrapper
    }

    override fun onProgress(
        ms: Long,
        duration: Long,
    ) {
        // if we haven't "progressed" enough don't update resume timecode, this
        // adds delay between save operations but keeps us close enough
        if (abs(ms - cachedProgress) < TIMECODE_DELAY) return
        // This is updated even when the save below is skipped for a missing wrapper or time. With
        // cachedProgress 1000, ms 1400 is skipped and ms 1600 saves. Because of abs, jumping back
        // by 500 ms or more also saves.
        cachedProgress = ms

        val unixTime = wrapper?.unixTimeAtPlaybackPoint ?: return

        gamePk?.let {
            applicationScope.launch(Dispatchers.IO) {
                val newBookmark = ResumeBookmark(ms, unixTime)
                feedResumeTimeForGamePk.saveResumeTime(it, newBookmark)
            }
        }
    }

    override fun onStop() {
        val unixTime = wrapper?.unixTimeAtPlaybackPoint ?: return
        val lastKnownPosition = wrapper?.currentPosition ?: return
        gamePk?.let {
            applicationScope.launch(Dispatchers.IO) {
                val gameFinished =
                    isUserFinishedWithGameUseCase(
                        playbackPoint = unixTime,
                        gamePk = it.toString(),
                    )

                // A finished game resets the bookmark to position 0 with no time.
                val newBookmark =
                    if (gameFinished) ResumeBookmark(0L, null) else ResumeBookmark(lastKnownPosition, unixTime)

                feedResumeTimeForGamePk.forceSaveResumeTime(it, newBookmark)
            }
        }
    }

    companion object {
        const val TIMECODE_DELAY = 500L //.5 seconds
    }
}
