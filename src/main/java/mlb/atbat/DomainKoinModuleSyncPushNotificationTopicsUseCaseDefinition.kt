/*
 * Builds a SyncPushNotificationTopicsUseCase backed by the PushNotificationsRepository resolved,
 * without a qualifier, from the Koin scope passed in.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import mlb.atbat.domain.repository.PushNotificationsRepository
import mlb.atbat.usecase.notification.SyncPushNotificationTopicsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UnusedPrivateProperty")
internal object DomainKoinModuleSyncPushNotificationTopicsUseCaseDefinition : Lambda<SyncPushNotificationTopicsUseCase>(2),
    Function2<Scope, ParametersHolder, SyncPushNotificationTopicsUseCase> {
  /**
   * The repository is looked up on each call rather than captured, so the object holds no state
   * and can be invoked with any scope.
   */
  override fun invoke(`$this$factory`: Scope, it: ParametersHolder): SyncPushNotificationTopicsUseCase = SyncPushNotificationTopicsUseCase(`$this$factory`.get<PushNotificationsRepository>(qualifier
      = null, parameters = null))
}
