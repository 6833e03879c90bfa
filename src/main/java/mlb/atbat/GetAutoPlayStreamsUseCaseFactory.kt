/*
 * Creates a GetAutoPlayStreamsUseCase from three things in the Koin scope: the editorial videos
 * repository, the device config read through DeviceConfigRepository, and UserAbility.
 */
package mlb.atbat

import mlb.atbat.domain.repository.DeviceConfigRepository
import mlb.atbat.domain.repository.EditorialVideosRepository
import mlb.atbat.usecase.GetAutoPlayStreamsUseCase
import mlb.atbat.usecase.UserAbility
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * getDeviceConfig runs here, so the use case gets that config value rather than the repository.
 */
val GetAutoPlayStreamsUseCaseFactory = { scope: Scope, _: ParametersHolder ->
    GetAutoPlayStreamsUseCase(
        scope.get<EditorialVideosRepository>(),
        scope.get<DeviceConfigRepository>().getDeviceConfig(),
        scope.get<UserAbility>()
    )
}
