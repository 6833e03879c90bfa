/*
 * Declares a suspending player lookup by id, declaring InvalidObjectException for Java callers.
 */
package mlb.atbat.domain.repository

import java.io.InvalidObjectException

import mlb.atbat.domain.model.Player

interface PlayerInformationRepository {

    @Throws(InvalidObjectException::class)
    suspend fun getPlayerInformation(playerId: Int): Player

}
