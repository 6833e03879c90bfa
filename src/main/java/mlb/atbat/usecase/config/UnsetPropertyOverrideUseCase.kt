/*
 * Removes a named property override by passing the name unchanged to the override repository's
 * unset.
 */
package mlb.atbat.usecase.config

import mlb.atbat.domain.repository.config.PropertyOverrideRepository

class UnsetPropertyOverrideUseCase(
    private val propertyOverrideRepository: PropertyOverrideRepository,
) {
    operator fun invoke(name: String) {
        propertyOverrideRepository.unset(name)
    }
}
