/*
 * Builds SettingsViewModel for Koin from eight dependencies resolved out of the scope. These are
 * preferences, the database, user state and info, abilities, notification unregistering, media
 * services and remote config.
 */
package mlb.atbat

import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.domain.repository.PreferencesRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.media.MediaServiceManager
import mlb.atbat.usecase.AbilitiesAvailable
import mlb.atbat.usecase.CurrentUserInfo
import mlb.atbat.usecase.UserState
import mlb.atbat.usecase.notification.RemoveUserIdFromNotificationUseCase
import mlb.atbat.viewmodel.SettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsViewModelFactory : Function2<Scope, ParametersHolder, SettingsViewModel> {
    /**
     * Every dependency is looked up at creation time, so any type without a Koin definition makes
     * this call fail. Params is unused, and the argument order must match the SettingsViewModel
     * constructor.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsViewModel =
        SettingsViewModel(
                scope.get<PreferencesRepository>(),
                scope.get<AtBatDatabase>(),
                scope.get<UserState>(),
                scope.get<CurrentUserInfo>(),
                scope.get<AbilitiesAvailable>(),
                scope.get<RemoveUserIdFromNotificationUseCase>(),
                scope.get<MediaServiceManager>(),
                scope.get<RemoteConfigRepository>()
        )
}
