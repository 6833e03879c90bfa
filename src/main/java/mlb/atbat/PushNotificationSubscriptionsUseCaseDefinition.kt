/*
 * Gives Koin a recipe for GetPushNotificationSubscriptionsUseCase, exposed under the name
 * PushNotificationSubscriptionsUseCaseDefinition and built from PushNotificationsRepository.
 */
package mlb.atbat

import mlb.atbat.domain.repository.PushNotificationsRepository
import mlb.atbat.usecase.notification.GetPushNotificationSubscriptionsUseCase
import org.koin.core.definition.Definition

val PushNotificationSubscriptionsUseCaseDefinition: Definition<GetPushNotificationSubscriptionsUseCase> = {
    GetPushNotificationSubscriptionsUseCase(
        get<PushNotificationsRepository>(),
    )
}
