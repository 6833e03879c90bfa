/*
 * Declares a suspending session id fetch that may throw AtBatAuthenticationException.
 */
package mlb.atbat.domain.repository.session

import mlb.atbat.domain.exception.AtBatAuthenticationException

interface SessionRepository {
    @Throws(AtBatAuthenticationException::class)
    suspend fun getSessionId(): String
}
