/*
 * Finds a stream to play for a game from the EPG repository, or signals why none can play. search
 * picks the first game matching the date, tries the requested media id, then the first entitled,
 * non-blacked-out video stream. If none results, blackout and entitlement checks choose which
 * exception to throw; otherwise null is returned.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.media.GameStreamElement
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.domain.repository.EpgRepository
import org.joda.time.DateTime

class GetGameMediaUseCase(
    val epgRepository: EpgRepository
) {
    suspend fun search(gamePk: Int, mediaId: String? = null, gameDate: DateTime? = null): StreamElement? {
        var streamFound: StreamElement? = null
        epgRepository.getGamesByPk(gamePk)
            .firstOrNull {
                // A null gameDate accepts the first game; otherwise the given date must fall
                // within the game's calendar day.
                gameDate == null || it.date.onTheSameDate(gameDate)
            }?.let { game ->
                mediaId?.let {
                    // A media id match wins even if that stream is blacked out or unentitled,
                    // because permissions are not checked here.
                    streamFound = findStreamByMediaId(game, it)
                }

                streamFound = streamFound ?: findPlayableStream(game)

                if (streamFound == null) {
                    // Blackout is checked before entitlement, so a game that is both blacked out
                    // and unentitled throws BlackoutError.
                    if (areAllStreamsBlackedOut(game)) {
                        throw MediaPlaybackException.BlackoutError("Stream is blacked out", null)
                    }

                    if (areAllStreamsUnentitled(game)) {
                        throw MediaPlaybackException.NoAbility("Subscription is required")
                    }
                }
            }

        return streamFound
    }

    private fun findStreamByMediaId(game: Game, mediaId: String): StreamElement? =
        game.streams?.find { it is GameStreamElement && it.id == mediaId }

    // Only game streams count as playable
    private fun findPlayableStream(game: Game): StreamElement? =
        game.streams?.firstOrNull {
            if (!it.isAudioOnly) {
                val streams = it.streamPermissions
                if (streams?.isBlackedOut == false && streams.isEntitled == true) {
                    return@firstOrNull true
                } else {
                    return@firstOrNull false
                }
            }
            false
        } as? GameStreamElement

    private fun areAllStreamsBlackedOut(game: Game): Boolean =
        game.streams?.filter { !it.isAudioOnly }?.all { it.streamPermissions?.isBlackedOut == true } ?: false

    private fun areAllStreamsUnentitled(game: Game): Boolean =
        game.streams?.filter { !it.isAudioOnly }?.all { it.streamPermissions?.isEntitled == false } ?: false

    private fun DateTime.onTheSameDate(date: DateTime): Boolean {
        val startDay = this.withTimeAtStartOfDay()      // same date; time: 00:00
        val endDay = this.plusDays(1).withTimeAtStartOfDay()      // next date; time: 00:00
        // Both ends are inclusive, so for a game at 19:05, any time from 00:00 that day through
        // 00:00 the next day matches.
        return startDay.millis <= date.millis && date.millis <= endDay.millis
    }
}
