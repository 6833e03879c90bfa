/*
 * Looks up the teams blacked out for a zip code, passing the repository's Result through
 * unchanged.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.model.Team
import mlb.atbat.domain.repository.UserBlackoutRepository

class GetTeamBlackOutsForZipCodeUseCase(
    private val userBlackoutRepository: UserBlackoutRepository
) {

    suspend operator fun invoke(zipCode: String): Result<List<Team>> = userBlackoutRepository.getBlackedOutsForZipCode(zipCode)
}
