/*
 * Turns one game's play-by-play into a Flow of GamedayData snapshots, paced by the bookmark
 * timecodes for that game. invoke fetches the game once and picks the archived path, where plays
 * are fetched once, or the live path, where plays are refetched when the timecode moves at least
 * 5000 ms and the game is refetched before each emit. Both paths cut the plays at the timecode
 * minus a remote-config offset. They emit only when the last pitch changes or the timecode first
 * passes that pitch's end time. The instance fields hold this state across timecodes and are not
 * reset by invoke.
 */
package mlb.atbat.usecase

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mlb.atbat.domain.enumerable.FirebaseFeature
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.GamedayData
import mlb.atbat.domain.model.Play
import mlb.atbat.domain.model.PlayEvent
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.domain.repository.FeedBookmarkRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.SingleGameRepository
import mlb.atbat.util.runtimeException
import org.joda.time.DateTime
import timber.log.Timber

class GamedayUseCase(
  private val singleGameRepository: SingleGameRepository,
  private val remoteConfigRepository: RemoteConfigRepository,
  private val feedBookmarkRepository: FeedBookmarkRepository,
  private val dateTimeRepository: DateTimeRepository
) {

  companion object {
    /**
     * Compared against the absolute gap between timecodes, so a jump backward of 5000 ms or more
     * also counts as expired.
     */
    const val PLAY_BY_PLAY_POLLING_DELAY = 5000L
  }

  // used to control flow of providing data to the view
  private var cachedLastPlayEvent: PlayEvent? = null
  /**
   * Consecutive failure counters. Each resets to 0 on the first success.
   */
  private var gameRetryFailures = 0
  private var playRetryFailures = 0
  private var cachedPollingTimecode: DateTime? = null
  /**
   * Set after a play result is pushed once, and cleared only when a new pitch appears. This stops
   * the same result from being pushed on every later timecode.
   */
  private var isInBetweenPlays = false
  private var cachedListOfPlays = listOf<Play>()

  suspend operator fun invoke(gamePk: Int): Flow<GamedayData> {
    val singleGame = singleGameRepository.getGame(gamePk.toString(), dateTimeRepository.now())
    // The path is chosen once here. A live game that goes final later stays on the live path.
    return if (singleGame.isFinal) archivedGamedayFlow(singleGame) else liveGamedayFlow(singleGame)
  }

  /**
   * A live game can have plays that are in flux (aka Pending). Therefore, we poll.
   * We actually poll for the timecode, and then based on the live timecode, determine whether the cache should be refreshed.
   *
   * Furthermore, we first check if a new PlayEvent is available.
   * If so, then fetch the game and send the data back to the view.
   */
  private suspend fun liveGamedayFlow(game: Game): Flow<GamedayData> {
    // Read once per invoke and subtracted from each timecode in milliseconds. For example,
    // timecode 12:00:10 with offset 3000 gives a cutoff of 12:00:07.
    val gamedayLiveOffset = remoteConfigRepository.getLong(FirebaseFeature.GAMEDAY_OFFSET_LIVE)
    Timber.d("[Gameday Usecase] Launching live usecase with offset $gamedayLiveOffset")

    val feedFetchingTimecode = feedBookmarkRepository.getTimecodeFlow(game.gamePk)
    return flow {
      feedFetchingTimecode.collect { timecode ->
        timecode?.let { newTimecode ->

          if (cacheIsExpired(newTimecode)) {
            // Recorded before the fetch, so a failed fetch is not retried until the timecode moves
            // 5000 ms further.
            cachedPollingTimecode = newTimecode
            try {
              cachedListOfPlays = singleGameRepository.getPlays(game.gamePk.toString(), dateTimeRepository.now())
              playRetryFailures = 0
            } catch (ex: Throwable) {
              Timber.d(ex, "[Gameday Usecase] Failed to retrieve game plays for gamePk ${game.gamePk}, retry failures $playRetryFailures")
              // While under the limit, the stale cachedListOfPlays is still used below. The sixth
              // consecutive failure, or any cancellation, ends the flow with the exception.
              playRetryFailures++
              if (playRetryFailures > 5 || ex is CancellationException) {
                Timber.e(runtimeException("[Gameday Usecase] over 5 failures have occurred! Throw error $ex"))
                throw ex
              }
            }
          }

          val latestPlays = getLatestPlays(cachedListOfPlays, newTimecode.minus(gamedayLiveOffset))
          val newLastPlay = latestPlays.lastOrNull()?.playEvents?.lastOrNull()
          // hasNewLatestPitch runs first and may clear isInBetweenPlays. Because of
          // short-circuiting, shouldPushPlayResult runs only when there is no new pitch.
          if (hasNewLatestPitch(newLastPlay) || shouldPushPlayResult(newTimecode.minus(gamedayLiveOffset))) {
            // Updated before the game fetch. If the fetch fails, this pitch will not trigger
            // another emit.
            cachedLastPlayEvent = newLastPlay

            try {
              val latestGame = singleGameRepository.getGame(game.gamePk.toString(), dateTimeRepository.now())
              emit(GamedayData(latestPlays, latestGame, newTimecode.minus(gamedayLiveOffset)))
              gameRetryFailures = 0
            } catch (ex: Throwable) {
              Timber.d(ex, "[Gameday Usecase] Failed to retrieve game plays for gamePk ${game.gamePk}, retry failures $playRetryFailures")
              // The third consecutive failure, or any cancellation, rethrows and ends the flow.
              // Earlier failures just skip this emit.
              gameRetryFailures++
              if (gameRetryFailures > 2 || ex is CancellationException) {
                Timber.e(runtimeException("[Gameday Usecase] more than two game failures have occurred! Throw error $ex"))
                throw ex
              }
            }

          }

        }
      }
    }
  }

  private suspend fun archivedGamedayFlow(game: Game): Flow<GamedayData> {
    // Fetched eagerly when invoke runs, before the flow is collected, and reused for every
    // timecode.
    val playResults = singleGameRepository.getPlays(game.gamePk.toString())

    val gamedayArchiveOffset = remoteConfigRepository.getLong(FirebaseFeature.GAMEDAY_OFFSET_ARCHIVE)
    Timber.d("[Gameday Usecase] Launching archive usecase with offset $gamedayArchiveOffset")

    return flow {
      val timecodes = feedBookmarkRepository.getTimecodeFlow(game.gamePk)
      timecodes.collect { tc ->
        tc?.let { timecode ->
          val playResultsMinusOffset = getLatestPlays(playResults, timecode.minus(gamedayArchiveOffset))
          val newLastPlay = playResultsMinusOffset.lastOrNull()?.playEvents?.lastOrNull()
          if (hasNewLatestPitch(newLastPlay) || shouldPushPlayResult(timecode.minus(gamedayArchiveOffset))) {
            cachedLastPlayEvent = newLastPlay
            emit(GamedayData(playResultsMinusOffset, game, timecode.minus(gamedayArchiveOffset)))
          }
        }
      }
    }
  }

  /**
   * A "new" latest pitch is determined if the latest pitch in the play by play response changes.
   */
  private fun hasNewLatestPitch(newLastPlay: PlayEvent?): Boolean {
    // A null event never counts as new. A change is found with equals against the cached event.
    val newPlayResult = newLastPlay != null && newLastPlay != cachedLastPlayEvent

    if (newPlayResult) {
      isInBetweenPlays = false
    }

    return newPlayResult
  }

  private fun shouldPushPlayResult(timecode: DateTime) =
    if (isInBetweenPlays || cachedLastPlayEvent?.endTime == null) {
      false
    } else {
      // once the timecode passes the end of the last pitch, push the play result to the UI once
      val shouldPushPlayResult = timecode.isAfter(cachedLastPlayEvent!!.endTime)

      isInBetweenPlays = shouldPushPlayResult

      shouldPushPlayResult
    }

  private fun cacheIsExpired(newTimecode: DateTime): Boolean {
    val previousDateTime: DateTime =
      cachedPollingTimecode
        ?: return true

    // abs makes the check symmetric, so scrubbing backward refreshes the cache just like moving
    // forward.
    val millisDifference = Math.abs(newTimecode.millis - previousDateTime.millis)
    return millisDifference >= PLAY_BY_PLAY_POLLING_DELAY
  }

  /**
   * The comparison is strict: a start equal to the timecode is excluded, and so is a null start.
   */
  private fun isBefore(startTime: DateTime?, timecode: DateTime) = startTime?.isBefore(timecode) ?: false

  /**
   * Relies on the input order, since the last kept play is treated as the current one. For
   * example, plays starting at 10:00 and 10:05 with timecode 10:06 are both kept, and only the
   * 10:05 play has its events trimmed.
   */
  fun getLatestPlays(plays: List<Play>, timecode: DateTime): List<Play> {
    // keep the plays started before the timecode, and trim the last play's events the same way
    val resultsBeforeTimecode = plays
      .filter { play ->
        isBefore(play.startTime, timecode)
      }
      .toMutableList()

    val last = resultsBeforeTimecode.lastOrNull()
    if (last != null) {
      // Null playEvents stay null. A play whose events all start at or after the timecode keeps an
      // empty list.
      val filteredPlayEvents = last.playEvents?.filter { playEvent ->
        isBefore(playEvent.startTime, timecode)
      }
      val latestPlayResultAtTimecode = last.copy(playEvents = filteredPlayEvents)
      // Replaces the last entry in the mutable copy, so the caller's list is left unchanged.
      resultsBeforeTimecode[resultsBeforeTimecode.lastIndex] = latestPlayResultAtTimecode
    }
    return resultsBeforeTimecode
  }
}
