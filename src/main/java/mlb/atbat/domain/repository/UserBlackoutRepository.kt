package mlb.atbat.domain.repository

import mlb.atbat.domain.model.Team

/**
 * Errors arrive through Result rather than as a return value, so callers must check for failure.
 */
interface UserBlackoutRepository {
    /**
     * Retrieves a list containing any teams that are blacked out for the given zipCode
     */
    suspend fun getBlackedOutsForZipCode(zipCode: String): Result<List<Team>>
}
