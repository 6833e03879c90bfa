/*
 * Looks up the top navigation bar configured for an app location and gives a default-constructed
 * TopNavBar when the fetched config has no entry for it.
 */
package mlb.atbat.usecase.config

import mlb.atbat.domain.enumerable.AppLocation
import mlb.atbat.domain.model.config.TopNavBar
import mlb.atbat.domain.repository.TopNavBarConfigRepository

class GetTopNavBarUseCase(
    private val configRepository: TopNavBarConfigRepository
) {

    suspend operator fun invoke(location: AppLocation): TopNavBar {
        val componentConfig = configRepository.getConfig()
        return componentConfig.getOrDefault(location, TopNavBar())
    }
}
