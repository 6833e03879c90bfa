/*
 * Builds one GoogleDaiRepository.Factory that wraps a linear repository, a legacy repository and
 * IsPodServingEnabledUseCase. The linear repository is given both the linear and standalone DAI
 * APIs, and the legacy repository the legacy API. Both are given the same Pair<String, String>
 * registered under the name userAgentHeader, so that qualified definition must exist in the scope.
 */
package mlb.atbat

import mlb.atbat.data.network.LegacyGoogleDaiApi
import mlb.atbat.data.network.LinearGoogleDaiApi
import mlb.atbat.data.network.StandaloneGoogleDaiApi
import mlb.atbat.data.repository.dai.GoogleDaiRepositoryFactory
import mlb.atbat.data.repository.dai.LegacyGoogleDaiRepository
import mlb.atbat.data.repository.dai.LinearGoogleDaiRepository
import mlb.atbat.domain.repository.dai.GoogleDaiRepository
import mlb.atbat.usecase.dai.IsPodServingEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The cast makes the lambda's return type the GoogleDaiRepository.Factory interface, which Koin
 * then uses as the definition's type.
 */
val GoogleDaiRepositoryFactoryProvider = { scope: Scope, _: ParametersHolder ->
    GoogleDaiRepositoryFactory(
        LinearGoogleDaiRepository(
            linearGoogleDaiApi = scope.get<LinearGoogleDaiApi>(),
            standaloneGoogleDaiApi = scope.get<StandaloneGoogleDaiApi>(),
            userAgentHeader = scope.get<Pair<String, String>>(named("userAgentHeader")),
        ),
        LegacyGoogleDaiRepository(
            googleDaiApi = scope.get<LegacyGoogleDaiApi>(),
            userAgentHeader = scope.get<Pair<String, String>>(named("userAgentHeader")),
        ),
        scope.get<IsPodServingEnabledUseCase>(),
    ) as GoogleDaiRepository.Factory
}
