package mlb.atbat.usecase.notification

import mlb.atbat.domain.repository.PushNotificationsRepository

/**
 * Sync the user's subscribed topics with the push notifications service.
 */
class SyncPushNotificationTopicsUseCase(
    private val pushNotificationsRepository: PushNotificationsRepository
) {
    /**
     * The repository does all the syncing; no topics are computed or filtered here.
     */
    suspend operator fun invoke() {
        pushNotificationsRepository.syncSubscribedTopics()
    }
}
