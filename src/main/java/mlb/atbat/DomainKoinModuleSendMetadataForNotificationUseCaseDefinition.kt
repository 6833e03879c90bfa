/*
 * Creates a SendMetadataForNotificationUseCase from four repositories taken from one Koin scope:
 * push notifications, device config and remote config unqualified, plus the
 * UserPreferencesRepository registered as "localUserPreferences".
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import mlb.atbat.domain.repository.DeviceConfigRepository
import mlb.atbat.domain.repository.PushNotificationsRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.UserPreferencesRepository
import mlb.atbat.usecase.notification.SendMetadataForNotificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

@Suppress("UnusedPrivateProperty")
internal object DomainKoinModuleSendMetadataForNotificationUseCaseDefinition : Lambda<SendMetadataForNotificationUseCase>(2),
    Function2<Scope, ParametersHolder, SendMetadataForNotificationUseCase> {
  /**
   * The qualifier matters: AddFollowedPlayer asks for the "remoteUserPreferences" definition of
   * the same type, so the two use cases resolve different definitions; with no
   * "localUserPreferences" definition, resolution throws. Argument order must match the
   * constructor's positional parameters.
   */
  override fun invoke(
    `$this$factory`: Scope,
    it: ParametersHolder,
  ): SendMetadataForNotificationUseCase =
      SendMetadataForNotificationUseCase(`$this$factory`.get<PushNotificationsRepository>(qualifier
          = null, parameters = null),
          `$this$factory`.get<DeviceConfigRepository>(qualifier = null, parameters = null),
          `$this$factory`.get<RemoteConfigRepository>(qualifier = null, parameters = null),
          `$this$factory`.get<UserPreferencesRepository>(qualifier = named("localUserPreferences"),
          parameters = null))
}
