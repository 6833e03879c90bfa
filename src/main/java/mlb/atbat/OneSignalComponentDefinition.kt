package mlb.atbat

import mlb.atbat.components.OneSignalComponent
import mlb.atbat.usecase.CurrentUserInfo
import mlb.atbat.usecase.UserState
import mlb.atbat.usecase.notification.SendMetadataForNotificationUseCase
import mlb.atbat.usecase.notification.SetUserIdForNotificationUseCase
import org.koin.core.definition.Definition

// The first two constructor parameters keep their default values.
val OneSignalComponentDefinition: Definition<OneSignalComponent> = {
    OneSignalComponent(
        setUserIdForNotificationUseCase = get(SetUserIdForNotificationUseCase::class),
        userState = get(UserState::class),
        currentUserInfo = get(CurrentUserInfo::class),
        sendMetadataForNotification = get(SendMetadataForNotificationUseCase::class)
    )
}
