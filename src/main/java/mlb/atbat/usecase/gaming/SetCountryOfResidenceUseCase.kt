/*
 * Sets the user's country of residence, which needs both the stored uid and the token of the
 * current user with a valid token.
 */
package mlb.atbat.usecase.gaming

import mlb.atbat.domain.model.UserInfo
import mlb.atbat.domain.model.gaming.CountryOfResidence
import mlb.atbat.domain.repository.GamingRepository
import mlb.atbat.domain.repository.UserRepository

class SetCountryOfResidenceUseCase(
    private val gamingRepository: GamingRepository,
    private val userRepository: UserRepository,
) {
    suspend operator fun invoke(body: CountryOfResidence) {
        val uid: String? = userRepository.getUserInfo()?.uid
        // The token is fetched before the uid is checked, so this call runs even when the uid is
        // null.
        val user: UserInfo = userRepository.getCurrentUserWithValidToken()
        val baseToken: String = user.accessToken?.baseToken ?: ""
        // A missing uid throws without updating.
        uid?.let {
            gamingRepository.setCountryOfResidence(it, body, "Bearer $baseToken")
        } ?: throw Exception("A non-null uid is required to set country of residence")
    }

}
