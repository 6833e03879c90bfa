/*
 * Creates a GetFeaturedVideos use case from three inputs: the featured-videos URL template stored
 * in shared preferences, the editorial videos repository, and the current device config.
 */
package mlb.atbat

import mlb.atbat.domain.repository.DeviceConfigRepository
import mlb.atbat.domain.repository.EditorialVideosRepository
import mlb.atbat.usecase.GetFeaturedVideos
import mlb.atbat.util.SharedPreferencesManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The template and device config are read once when this lambda runs, and the use case keeps those
 * values rather than their sources.
 */
val GetFeaturedVideosFactory = { scope: Scope, _: ParametersHolder ->
    GetFeaturedVideos(
        SharedPreferencesManager.getForgeFeaturedVideosUrlTemplate(scope.androidContext()),
        scope.get<EditorialVideosRepository>(),
        scope.get<DeviceConfigRepository>().getDeviceConfig()
    )
}
