/*
 * Asks a Google DAI repository built from the stream element whether playback at the URL verifies,
 * and reduces every failure to false.
 */
package mlb.atbat.usecase.dai

import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.domain.repository.dai.GoogleDaiRepository

class VerifyGoogleDaiMediaPlaybackUseCase(
    private val googleDaiRepositoryFactory: GoogleDaiRepository.Factory
) {
    suspend operator fun invoke(url: String, streamElement: StreamElement): Boolean {
        return runCatching {
            // A failed factory result, any thrown error or a null answer all yield false.
            googleDaiRepositoryFactory.from(streamElement).getOrThrow().verifyMediaPlayback(url) ?: false
        }.getOrDefault(false)
    }
}
