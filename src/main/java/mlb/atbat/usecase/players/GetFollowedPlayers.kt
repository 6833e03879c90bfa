/*
 * Exposes the followed player ids as a stream taken straight from the player repository.
 */
package mlb.atbat.usecase.players

import kotlinx.coroutines.flow.Flow
import mlb.atbat.domain.repository.PlayerRepository

class GetFollowedPlayers(
    private val playersRepository: PlayerRepository,
) {
    suspend operator fun invoke(): Flow<List<Int>> {
        return playersRepository.getFollowedPlayerIdsFlow()
    }
}
