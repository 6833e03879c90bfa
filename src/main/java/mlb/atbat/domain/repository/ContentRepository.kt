/*
 * Media content contract covering device registration, service selection, session features, stream
 * lookup and per-media milestones.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.model.Milestone
import mlb.atbat.domain.model.media.Experience
import mlb.atbat.domain.model.media.GameStreamElement
import mlb.atbat.domain.model.media.SessionFeature
import org.joda.time.DateTime

interface ContentRepository {
    suspend fun registerDevice(): String
    suspend fun getServiceSelection(): Experience
    suspend fun getSessionFeatures(): List<SessionFeature>
    /**
     * All three filters are optional and default to null, so find() with no arguments is legal;
     * how nulls narrow the search is left to the implementation.
     */
    suspend fun find(gamePk: Int? = null,
                     startDate: DateTime? = null,
                     endDate: DateTime? = null): List<GameStreamElement>
    suspend fun milestones(mediaId: String): List<Milestone>
    /**
     * The only non-suspending member here, so it can be called outside a coroutine.
     */
    fun hasExistingRegistration(): Boolean
}
