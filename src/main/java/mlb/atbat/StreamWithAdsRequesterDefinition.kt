/*
 * Builds a StreamWithAdsRequester around the resolved SetGoogleDaiSessionParamsUseCase. The
 * FOSLoader and SVODLoader definitions both request this type.
 */
package mlb.atbat

import mlb.atbat.media.player.ima.StreamWithAdsRequester
import mlb.atbat.usecase.dai.SetGoogleDaiSessionParamsUseCase
import org.koin.core.definition.Definition

val StreamWithAdsRequesterDefinition: Definition<StreamWithAdsRequester> = {
    StreamWithAdsRequester(
        get(SetGoogleDaiSessionParamsUseCase::class)
    )
}
