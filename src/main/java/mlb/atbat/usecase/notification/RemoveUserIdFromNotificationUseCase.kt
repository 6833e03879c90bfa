package mlb.atbat.usecase.notification

import mlb.atbat.domain.repository.PushNotificationsRepository

/**
 * Remove the external user id from the push notification service.
 */
class RemoveUserIdFromNotificationUseCase(
    private val pushNotificationsRepository: PushNotificationsRepository,
) {
    /**
     * Reverses setExternalUid; the work is left entirely to the repository.
     */
    suspend operator fun invoke() {
        pushNotificationsRepository.removeExternalUid()
    }
}
