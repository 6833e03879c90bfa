/*
 * Removes one player id from the stored followed ids and saves the remaining ids locally, then
 * remotely.
 */
package mlb.atbat.usecase.players

import mlb.atbat.domain.repository.PlayerRepository
import mlb.atbat.domain.repository.UserPreferencesRepository

class RemoveFollowedPlayer(
    private val playersRepository: PlayerRepository,
    private val remoteUserPreferencesRepository: UserPreferencesRepository,
) {
    suspend operator fun invoke(
        playerId: Int,
    ) {
        (playersRepository.getFollowedPlayerIds() - playerId).also {
            playersRepository.setFollowedPlayerIds(it)
            remoteUserPreferencesRepository.setFollowedPlayerIds(
                it
            )
        }
    }
}
