/*
 * Assembles a BamLoader from eight resolved dependencies. They are passed by position, so their
 * order must follow the constructor's parameter order.
 */
package mlb.atbat

import mlb.atbat.auth.BamSdkHelper
import mlb.atbat.media.player.CastManager
import mlb.atbat.media.player.listener.dai.GoogleDaiListenerFactory
import mlb.atbat.media.player.loader.BamLoader
import mlb.atbat.usecase.CurrentAccessTokenUseCase
import mlb.atbat.usecase.UserAbility
import mlb.atbat.usecase.dai.CreateGoogleDaiSessionUseCase
import mlb.atbat.usecase.dai.SetGoogleDaiSessionParamsUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * A String type alone cannot pick out one value, so the cmsId qualifier selects the named
 * definition. Resolution fails if nothing is registered under that name.
 */
val BamLoaderDefinition: Definition<BamLoader> = {
    BamLoader(
        get(CastManager::class),
        get(CurrentAccessTokenUseCase::class),
        get(UserAbility::class),
        get(BamSdkHelper::class),
        get(GoogleDaiListenerFactory::class),
        get(SetGoogleDaiSessionParamsUseCase::class),
        get(CreateGoogleDaiSessionUseCase::class),
        get(String::class, named("cmsId")),
    )
}
