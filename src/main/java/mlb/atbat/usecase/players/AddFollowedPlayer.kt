/*
 * Appends a player id to the stored followed ids and writes the combined result locally, then
 * remotely.
 */
package mlb.atbat.usecase.players

import mlb.atbat.domain.repository.PlayerRepository
import mlb.atbat.domain.repository.UserPreferencesRepository

class AddFollowedPlayer(
    private val playersRepository: PlayerRepository,
    private val remoteUserPreferencesRepository: UserPreferencesRepository,
) {
    suspend operator fun invoke(
        playerId: Int
    ) {
        (playersRepository.getFollowedPlayerIds() + playerId)
            .also { followedPlayerIds ->
                playersRepository.setFollowedPlayerIds(
                    followedPlayerIds,
                )
                // The remote write runs after the local one, so if it fails, the local store
                // already holds the new id.
                remoteUserPreferencesRepository.setFollowedPlayerIds(
                    followedPlayerIds
                )
            }
    }
}
