/*
 * Sends a Google DAI heartbeat for a cms ID and video ID through a repository picked for the
 * stream element, and reports false on any failure.
 */
package mlb.atbat.usecase.dai

import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.domain.repository.dai.GoogleDaiRepository

class SendGoogleDaiHeartbeatUseCase(
    private val googleDaiRepositoryFactory: GoogleDaiRepository.Factory
) {
    suspend operator fun invoke(
        cmsId: String?,
        videoId: String?,
        streamElement: StreamElement?
    ): Boolean =
        runCatching {
            val googleDaiRepository = googleDaiRepositoryFactory.from(streamElement!!).getOrThrow()
            // A null ID or a null stream element throws, and the throw is caught as false.
            googleDaiRepository.heartbeat(cmsId!!, videoId!!)
        }.getOrDefault(false)
}
