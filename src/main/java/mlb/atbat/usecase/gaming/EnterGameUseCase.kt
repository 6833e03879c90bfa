/*
 * Records a game click by sending the game id and the current user's uid to the gaming repository;
 * the uid is null when no user info is stored.
 */
package mlb.atbat.usecase.gaming

import mlb.atbat.domain.exception.NetworkException
import mlb.atbat.domain.repository.GamingRepository
import mlb.atbat.domain.repository.UserRepository

class EnterGameUseCase(private val gamingRepository: GamingRepository,
                                              private val userRepository: UserRepository){
    @Throws(NetworkException::class)
    suspend operator fun invoke(
        gameId: String,
    ) {
        gamingRepository.gameClick(
            userRepository.getUserInfo()?.uid,
            gameId
        )
    }

}
