package mlb.atbat.usecase.config

import mlb.atbat.domain.repository.config.PropertyOverrideRepository

class SetPropertyOverrideUseCase(
    private val propertyOverrideRepository: PropertyOverrideRepository,
) {
    /**
     * Stores the override value for this name; this class keeps no state of its own.
     */
    operator fun invoke(name: String, value: String) {
        propertyOverrideRepository[name] = value
    }
}
