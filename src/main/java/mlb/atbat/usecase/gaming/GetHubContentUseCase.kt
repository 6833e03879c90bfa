/*
 * Loads gaming hub content for the current user, with a language value built from the device
 * settings.
 */
package mlb.atbat.usecase.gaming

import java.util.Locale

import mlb.atbat.domain.exception.NetworkException
import mlb.atbat.domain.model.gaming.GamingHubContent
import mlb.atbat.domain.repository.DeviceConfigRepository
import mlb.atbat.domain.repository.GamingRepository
import mlb.atbat.domain.repository.UserRepository

class GetHubContentUseCase(
    private val gamingRepository: GamingRepository,
    private val userRepository: UserRepository,
    private val deviceRepository: DeviceConfigRepository) {
    @Throws(NetworkException::class)
    suspend operator fun invoke() : GamingHubContent {
        // A null uid is passed on unchanged.
        val userId = userRepository.getUserInfo()?.uid
        // Uppercasing with the root locale gives the same result on every device locale, and then
        // "_US" is added, so a code of "es" gives "ES_US".
        val countryCode = "${deviceRepository.getDeviceConfig().language.code().uppercase(Locale.ROOT)}_US"
        return gamingRepository.getHubContent(
            uid = userId,
            language = countryCode
        )
    }

}
