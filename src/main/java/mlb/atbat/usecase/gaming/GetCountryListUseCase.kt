/*
 * Fetches the country list directly from the gaming repository, using no user or device data;
 * NetworkException is declared for Java callers.
 */
package mlb.atbat.usecase.gaming

import mlb.atbat.domain.exception.NetworkException
import mlb.atbat.domain.model.gaming.CountryList
import mlb.atbat.domain.repository.GamingRepository

class GetCountryListUseCase(private val gamingRepository: GamingRepository){
    @Throws(NetworkException::class)
    suspend operator fun invoke(
    ): CountryList {
        return gamingRepository.getCountryList()
    }

}
