/*
 * Picks which GoogleDaiRepository serves a stream element: the linear one when pod serving is
 * enabled for it, the legacy one otherwise.
 */
package mlb.atbat.data.repository.dai

import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.domain.repository.dai.GoogleDaiRepository
import mlb.atbat.usecase.dai.IsPodServingEnabledUseCase

class GoogleDaiRepositoryFactory(
  private val linearGoogleDaiRepository: LinearGoogleDaiRepository,
  private val legacyGoogleDaiRepository: LegacyGoogleDaiRepository,
  private val isPodServingEnabled: IsPodServingEnabledUseCase,
) : GoogleDaiRepository.Factory {
  override fun from(streamElement: StreamElement): Result<GoogleDaiRepository> = runCatching {
    when {
      // A failed pod-serving check throws here, so from returns that failure instead of picking a
      // repository.
      isPodServingEnabled(streamElement).getOrThrow() -> linearGoogleDaiRepository
      else -> legacyGoogleDaiRepository
    }
  }
}
