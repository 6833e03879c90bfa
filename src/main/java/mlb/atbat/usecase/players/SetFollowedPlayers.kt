/*
 * Replaces all followed player ids with the given list, without reading the current ones first.
 */
package mlb.atbat.usecase.players

import mlb.atbat.domain.repository.PlayerRepository
import mlb.atbat.domain.repository.UserPreferencesRepository

class SetFollowedPlayers(
    private val playersRepository: PlayerRepository,
    private val remoteUserPreferencesRepository: UserPreferencesRepository,
) {
    suspend operator fun invoke(
        playerIds: List<Int>
    ) {
        playersRepository.setFollowedPlayerIds(playerIds)
        // Runs only after the local write returns, so a remote failure leaves the local ids
        // already replaced.
        remoteUserPreferencesRepository.setFollowedPlayerIds(playerIds)
    }
}
