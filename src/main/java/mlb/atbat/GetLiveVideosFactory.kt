/*
 * Creates a GetLiveVideos use case from three inputs: the live-videos URL template stored in
 * shared preferences, the editorial videos repository, and the current device config.
 */
package mlb.atbat

import mlb.atbat.domain.repository.DeviceConfigRepository
import mlb.atbat.domain.repository.EditorialVideosRepository
import mlb.atbat.usecase.GetLiveVideos
import mlb.atbat.util.SharedPreferencesManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The template and device config are read once per invocation, so the use case holds fixed values
 * rather than their sources.
 */
val GetLiveVideosFactory = { scope: Scope, _: ParametersHolder ->
    GetLiveVideos(
        SharedPreferencesManager.getForgeLiveVideosUrlTemplate(scope.androidContext()),
        scope.get<EditorialVideosRepository>(),
        scope.get<DeviceConfigRepository>().getDeviceConfig()
    )
}
