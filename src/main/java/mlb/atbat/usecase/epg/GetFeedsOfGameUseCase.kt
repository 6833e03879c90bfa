/*
 * Lists a game's playable streams by concatenating its audio, national audio, video and national
 * video streams, in that order; the result is null when the game or its EPG is absent.
 */
package mlb.atbat.usecase.epg

import mlb.atbat.annotation.OpenForTesting
import mlb.atbat.domain.model.GameEpg
import org.joda.time.DateTime

@OpenForTesting
class GetFeedsOfGameUseCase(private val getGameWithFeeds: GetGameWithFeedsUseCase) {
    suspend operator fun invoke(gamePk: Int, date: DateTime): List<GameEpg.PlayableStream>? =
        getGameWithFeeds(gamePk, date)?.epg?.get()?.let { epg ->
            epg.getAudioStreams() + epg.getNationalAudioStreams() + epg.videoStreamsWithPlayableMedia + epg.nationalVideoStreamsWithPlayableMedia
        }
}
