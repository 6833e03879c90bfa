/*
 * Supplies the user-info flow for the welcome page. When the WELCOME_PAGE_FORCE_LOGOUT feature is
 * on and the stored ID token is invalid, it first logs the user out and removes the
 * push-notification external user id, then returns the same flow the normal path returns.
 */
package mlb.atbat.usecase.identity

import mlb.atbat.domain.enumerable.FirebaseFeature
import mlb.atbat.domain.model.UserInfo
import mlb.atbat.domain.repository.PushNotificationsRepository
import mlb.atbat.domain.repository.UserRepository
import mlb.atbat.usecase.config.FeatureEnabledUseCase

import kotlinx.coroutines.flow.Flow

import timber.log.Timber

class UserForWelcomePageUseCase(
    private val userRepository: UserRepository,
    private val getFeatureEnabled: FeatureEnabledUseCase,
    private val notificationsRepository: PushNotificationsRepository
) {
    suspend operator fun invoke(): Flow<UserInfo?> =
        if (getFeatureEnabled(FirebaseFeature.WELCOME_PAGE_FORCE_LOGOUT) && userRepository.hasInvalidIdToken()) {
            Timber.d("Force logging out - invalid id token")
            userRepository.logout()
            notificationsRepository.removeExternalUid()
            userRepository.getUserInfoFlow()
        } else userRepository.getUserInfoFlow()
}
