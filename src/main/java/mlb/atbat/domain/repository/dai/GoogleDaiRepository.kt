/*
 * Declares creating a Dai session from a stream element, along with pod metadata fetches,
 * heartbeats and playback checks. The nested Factory builds one repository per stream element and
 * wraps any failure in Result.
 */
package mlb.atbat.domain.repository.dai

import mlb.atbat.domain.model.dai.GoogleDaiSession
import mlb.atbat.domain.model.dai.PodMetadata
import mlb.atbat.domain.model.media.StreamElement

interface GoogleDaiRepository {
    val lastSession: GoogleDaiSession?
    suspend fun createDaiSession(streamElement: StreamElement): Result<GoogleDaiSession>
    suspend fun fetchPodMetadata(url: String): PodMetadata?
    suspend fun heartbeat(cmsId: String, videoId: String): Boolean
    suspend fun verifyMediaPlayback(url: String): Boolean?

    interface Factory {
        fun from(streamElement: StreamElement): Result<GoogleDaiRepository>
    }
}
