package mlb.atbat.data.repository.session

import mlb.atbat.data.datasource.SdkHelper
import mlb.atbat.domain.repository.session.SessionRepository

/**
 * Implementation of [SessionRepository] using the [SdkHelper] bam sdk as the source for sessionId.
 */
class BamSessionRepository(private val sdkHelper: SdkHelper<*>) : SessionRepository {
    private var sessionId: String? = null

    override suspend fun getSessionId(): String {
        // The first id fetched is cached for this instance's lifetime. Concurrent first calls may
        // each hit sdkHelper.
        return sessionId ?: sdkHelper.getSessionId().also { sessionId = it }
    }
}
