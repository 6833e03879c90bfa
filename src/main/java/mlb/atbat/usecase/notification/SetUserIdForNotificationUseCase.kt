package mlb.atbat.usecase.notification

import mlb.atbat.domain.repository.PushNotificationsRepository

/**
 * Associate a logged in user with the push notification service.
 */
class SetUserIdForNotificationUseCase(
    private val pushNotificationsRepository: PushNotificationsRepository,
) {
    /**
     * The uid is passed through unchanged; this use case does no blank or format check.
     */
    suspend operator fun invoke(uid: String) {
        pushNotificationsRepository.setExternalUid(uid)
    }
}
