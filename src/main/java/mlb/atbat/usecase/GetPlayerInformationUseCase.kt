/*
 * Fetches one player's details by id from the player information repository and returns them as a
 * Player.
 */
package mlb.atbat.usecase

import java.io.InvalidObjectException
import mlb.atbat.domain.model.Player
import mlb.atbat.domain.repository.PlayerInformationRepository

class GetPlayerInformationUseCase(private val playerInformationRepository: PlayerInformationRepository) {
    /**
     * Declares InvalidObjectException for Java callers; this class adds no handling, so any
     * exception from the repository reaches the caller.
     */
    @Throws(InvalidObjectException::class)
    suspend operator fun invoke(playerId: Int): Player = playerInformationRepository.getPlayerInformation(playerId)
}
