/*
 * Builds a RemoveUserIdFromNotificationUseCase around the PushNotificationsRepository that the
 * supplied Koin scope resolves without a qualifier.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import mlb.atbat.domain.repository.PushNotificationsRepository
import mlb.atbat.usecase.notification.RemoveUserIdFromNotificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UnusedPrivateProperty")
internal object DomainKoinModuleRemoveUserIdFromNotificationUseCaseDefinition : Lambda<RemoveUserIdFromNotificationUseCase>(2),
    Function2<Scope, ParametersHolder, RemoveUserIdFromNotificationUseCase> {
  /**
   * Like the SetUserId, SendMetadata and SyncPushNotificationTopics definitions, this resolves the
   * same unqualified PushNotificationsRepository; parameters are ignored.
   */
  override fun invoke(`$this$factory`: Scope, it: ParametersHolder):
      RemoveUserIdFromNotificationUseCase = RemoveUserIdFromNotificationUseCase(`$this$factory`.get<PushNotificationsRepository>(qualifier
      = null, parameters = null))
}
