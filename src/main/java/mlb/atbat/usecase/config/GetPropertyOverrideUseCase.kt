package mlb.atbat.usecase.config

import mlb.atbat.domain.model.config.PropertyOverride
import mlb.atbat.domain.repository.config.PropertyOverrideRepository

class GetPropertyOverrideUseCase(
    private val propertyOverrideRepository: PropertyOverrideRepository
) {

    /**
     * How an unknown name is handled is up to the repository.
     */
    operator fun invoke(name: String): PropertyOverride? {
        return propertyOverrideRepository.get(name)
    }
}
