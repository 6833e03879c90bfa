/*
 * Refreshes the gaming profile, sending the current user's base token as a Bearer authorization
 * value; hardRefresh is passed through unchanged.
 */
package mlb.atbat.usecase.gaming

import mlb.atbat.domain.model.UserInfo
import mlb.atbat.domain.model.gaming.UserGamingProfile
import mlb.atbat.domain.repository.GamingRepository
import mlb.atbat.domain.repository.UserRepository

class RefreshGamingProfileUseCase(private val gamingRepository: GamingRepository,
                                  private val userRepository: UserRepository){
    suspend operator fun invoke(hardRefresh: Boolean = false): UserGamingProfile {
        val user: UserInfo = userRepository.getCurrentUserWithValidToken()
        // If there is no access token, the value falls back to an empty string, which gives
        // "Bearer " with nothing after it.
        val baseToken: String = user.accessToken?.baseToken ?: ""
        return gamingRepository.refreshGamingProfile(hardRefresh, "Bearer $baseToken")
    }

}
