/*
 * Opens a Google DAI session for a stream by getting a repository for that stream from the factory
 * and delegating session creation to it.
 */
package mlb.atbat.usecase.dai

import mlb.atbat.domain.model.dai.GoogleDaiSession
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.domain.repository.dai.GoogleDaiRepository

class CreateGoogleDaiSessionUseCase(
    private val googleDaiRepositoryFactory: GoogleDaiRepository.Factory
) {
    suspend operator fun invoke(streamElement: StreamElement?): Result<GoogleDaiSession> =
        runCatching {
            // A null stream element or a failed factory lookup throws here, and the throw becomes
            // a failed Result.
            val googleDaiRepository = googleDaiRepositoryFactory.from(streamElement!!).getOrThrow()
            googleDaiRepository.createDaiSession(streamElement)
        }.getOrElse { Result.failure(it) } // flatten the repository's own Result with any thrown failure
}
