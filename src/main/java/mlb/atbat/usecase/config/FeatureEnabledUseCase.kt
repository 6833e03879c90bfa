/*
 * Answers whether a remote feature is enabled by passing it unchanged to the remote config
 * repository.
 */
package mlb.atbat.usecase.config

import mlb.atbat.annotation.OpenForTesting
import mlb.atbat.domain.model.config.RemoteFeature
import mlb.atbat.domain.repository.RemoteConfigRepository

@OpenForTesting
class FeatureEnabledUseCase(
    private val featureFlagRepository: RemoteConfigRepository
) {

    operator fun invoke(feature: RemoteFeature): Boolean {
        return featureFlagRepository.isFeatureEnabled(feature)
    }
}
