/*
 * Fetches ad pod metadata for a URL through a repository picked for the stream element, and falls
 * back to an empty PodMetadata on any failure.
 */
package mlb.atbat.usecase.dai

import mlb.atbat.domain.model.dai.PodMetadata
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.domain.repository.dai.GoogleDaiRepository

class FetchGoogleDaiPodMetadataUseCase(
    private val googleDaiRepositoryFactory: GoogleDaiRepository.Factory
) {
    suspend operator fun invoke(url: String?, streamElement: StreamElement?): PodMetadata =
        runCatching {
            val googleDaiRepository = googleDaiRepositoryFactory.from(streamElement!!).getOrThrow()
            // A null URL or a null repository answer also ends in the default PodMetadata.
            googleDaiRepository.fetchPodMetadata(url!!) ?: PodMetadata()
        }.getOrElse { PodMetadata() }
}
