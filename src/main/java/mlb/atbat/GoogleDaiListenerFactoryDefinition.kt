/*
 * Koin definition that builds a GoogleDaiListenerFactory, passing it the
 * IsPodServingEnabledUseCase resolved from Koin.
 */
package mlb.atbat

import mlb.atbat.media.player.listener.dai.GoogleDaiListenerFactory
import mlb.atbat.usecase.dai.IsPodServingEnabledUseCase
import org.koin.core.definition.Definition

val GoogleDaiListenerFactoryDefinition: Definition<GoogleDaiListenerFactory> = {
    GoogleDaiListenerFactory(
        get<IsPodServingEnabledUseCase>()
    )
}
