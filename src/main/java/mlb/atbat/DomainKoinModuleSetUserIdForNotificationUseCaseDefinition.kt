/*
 * Wraps the scope's unqualified PushNotificationsRepository in a new
 * SetUserIdForNotificationUseCase each time the function is invoked.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import mlb.atbat.domain.repository.PushNotificationsRepository
import mlb.atbat.usecase.notification.SetUserIdForNotificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UnusedPrivateProperty")
internal object DomainKoinModuleSetUserIdForNotificationUseCaseDefinition : Lambda<SetUserIdForNotificationUseCase>(2),
    Function2<Scope, ParametersHolder, SetUserIdForNotificationUseCase> {
  /**
   * Mirrors the RemoveUserIdFromNotificationUseCase definition, differing only in the use case
   * constructed; the ParametersHolder is unused.
   */
  override fun invoke(`$this$factory`: Scope, it: ParametersHolder): SetUserIdForNotificationUseCase
      = SetUserIdForNotificationUseCase(`$this$factory`.get<PushNotificationsRepository>(qualifier =
      null, parameters = null))
}
