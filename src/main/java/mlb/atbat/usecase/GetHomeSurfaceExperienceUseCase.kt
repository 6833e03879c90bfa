/*
 * Asks the target repository for the home surface experience, keyed by the current user
 * identifiers; any returned value is discarded.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.repository.TargetHomeSurfaceRepository

class GetHomeSurfaceExperienceUseCase(
    private val userIdentifiers: CurrentIdentifiersUseCase,
    private val targetRepository: TargetHomeSurfaceRepository,
) {
    suspend operator fun invoke() {
        targetRepository.getHomeSurfaceExperience(userIdentifiers())
    }
}
