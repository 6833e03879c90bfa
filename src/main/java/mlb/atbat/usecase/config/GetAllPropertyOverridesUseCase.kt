/*
 * Returns every stored property override as given by the override repository, with no filtering or
 * sorting added here.
 */
package mlb.atbat.usecase.config

import mlb.atbat.domain.model.config.PropertyOverride
import mlb.atbat.domain.repository.config.PropertyOverrideRepository

class GetAllPropertyOverridesUseCase(
    private val propertyOverrideRepository: PropertyOverrideRepository
) {

    operator fun invoke(): List<PropertyOverride> {
        return propertyOverrideRepository.getAll()
    }
}
