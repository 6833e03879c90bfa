/*
 * Updates the nickname and date of birth for the current user's access token; each field is
 * optional and null by default.
 */
package mlb.atbat.usecase.gaming

import mlb.atbat.domain.repository.GamingRepository
import mlb.atbat.domain.repository.UserRepository

class UpdateNicknameAndDobUseCase(

    private val gamingRepository: GamingRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(
        nickName: String? = null,
        birthYear: Int? = null,
        birthMonth: Int? = null,
        birthDay: Int? = null
    ) {
        // The token object itself is passed, not a Bearer string, and a null access token skips
        // the update without raising an error.
        userRepository.getCurrentUserWithValidToken().accessToken?.let { authToken ->
            gamingRepository.setNicknameAndDob(
                nickName, birthYear, birthMonth, birthDay, authToken
            )
        }
    }

}
