/*
 * Assembles an SVODLoader from nine resolved dependencies. They are passed by position, so their
 * order must track the constructor's parameter order.
 */
package mlb.atbat

import mlb.atbat.data.usecase.SubscriberVodAuthUseCase
import mlb.atbat.media.player.CastManager
import mlb.atbat.media.player.ima.StreamWithAdsRequester
import mlb.atbat.media.player.listener.dai.GoogleDaiListenerFactory
import mlb.atbat.media.player.loader.SVODLoader
import mlb.atbat.usecase.UserAbility
import mlb.atbat.usecase.config.FeatureEnabledUseCase
import mlb.atbat.usecase.dai.CreateGoogleDaiSessionUseCase
import mlb.atbat.usecase.dai.GetAdhocGoogleDaiParamsUseCase
import mlb.atbat.usecase.dai.SetGoogleDaiSessionParamsUseCase
import org.koin.core.definition.Definition

/**
 * Each get infers its return type from the constructor parameter, while the class argument chooses
 * which definition to look up. A reordered list therefore still compiles but fails when resolved.
 * StreamWithAdsRequester also resolves its own SetGoogleDaiSessionParamsUseCase.
 */
val SVODLoaderDefinition: Definition<SVODLoader> = {
    SVODLoader(
        get(CastManager::class),
         get(GoogleDaiListenerFactory::class),
        get(SubscriberVodAuthUseCase::class),
        get(GetAdhocGoogleDaiParamsUseCase::class),
        get(SetGoogleDaiSessionParamsUseCase::class),
        get(CreateGoogleDaiSessionUseCase::class),
        get(FeatureEnabledUseCase::class),
        get(UserAbility::class),
        get(StreamWithAdsRequester::class)
    )
}
