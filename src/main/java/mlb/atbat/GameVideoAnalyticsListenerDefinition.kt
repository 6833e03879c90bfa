/*
 * Koin definition that assembles a GameVideoAnalyticsListener from the analytics root context, the
 * page-action tracking use case, the application coroutine scope and the Android Application.
 */
package mlb.atbat

import kotlinx.coroutines.CoroutineScope
import mlb.atbat.domain.model.analytics.AnalyticsRootContext
import mlb.atbat.media.player.listener.GameVideoAnalyticsListener
import mlb.atbat.usecase.analytics.TrackPageActionWithGlobalDataUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * The scope qualifier matches the one the timecode listener definitions use.
 */
val GameVideoAnalyticsListenerDefinition: Definition<GameVideoAnalyticsListener> = {
    GameVideoAnalyticsListener(
        get<AnalyticsRootContext>(),
        get<TrackPageActionWithGlobalDataUseCase>(),
        get<CoroutineScope>(named("applicationCoroutineScope")),
        androidApplication()
    )
}
