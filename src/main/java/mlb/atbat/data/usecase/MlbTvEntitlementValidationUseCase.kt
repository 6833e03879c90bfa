/*
 * Decides entitlement and blackout for a game's video streams. Only non-audio GameStreamElement
 * streams whose mediaState isn't NONE are considered. A game with null streams counts as entitled
 * and not blacked out. isUserEntitledAndBlackedOut runs the entitlement check first and only then
 * checks blackout.
 */
package mlb.atbat.data.usecase

import mlb.atbat.annotation.OpenForTesting
import mlb.atbat.domain.enumerable.MediaState
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.media.GameStreamElement
import mlb.atbat.domain.model.media.StreamElement

@OpenForTesting
class MlbTvEntitlementValidationUseCase {
    suspend fun isUserEntitledToWatchTV(game: Game): Boolean {
        // Null streams count as entitled, but an empty list or no matching stream gives false.
        val streams = game.streams ?: return true
        return streams
            .filter { stream -> !stream.isAudioOnly && stream is GameStreamElement && stream.mediaState != MediaState.NONE }
            .any { stream -> stream.streamPermissions?.isEntitled == true }
    }

    suspend fun isUserEntitledAndNotBlackedOut(game: Game): Boolean {
        val streams = game.streams ?: return true
        // A stream with null permissions fails both isBlackedOut == false and isEntitled == true,
        // so it never counts here.
        return streams
            .filter { stream ->
                !stream.isAudioOnly && stream is GameStreamElement &&
                        stream.mediaState != MediaState.NONE && stream.streamPermissions?.isBlackedOut == false
            }
            .any { stream -> stream.streamPermissions?.isEntitled == true }
    }

    suspend fun isUserBlackedOut(game: Game): Boolean {
        val streams = game.streams ?: return false
        val filteredStreams = streams
            .filter { stream -> !stream.isAudioOnly && stream is GameStreamElement && stream.mediaState != MediaState.NONE }

        // Needed because all() on an empty list returns true, which would report a blackout when
        // there are no video streams.
        if (filteredStreams.isEmpty()) {
            return false
        }

        return filteredStreams.all { stream -> stream.streamPermissions?.isBlackedOut == true }
    }

    suspend fun isUserEntitledAndBlackedOut(game: Game): Boolean {
        if (!isUserEntitledToWatchTV(game)) {
            return false
        }
        return isUserBlackedOut(game)
    }
}
