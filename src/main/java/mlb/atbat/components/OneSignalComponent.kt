/*
 * A lifecycle observer that, when its owner is created, launches work on the given scope and
 * dispatcher. That work first sends notification metadata. Then, only for a logged-in user whose
 * info and uid are present, it registers that uid for notifications.
 */
package mlb.atbat.components

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mlb.atbat.usecase.CurrentUserInfo
import mlb.atbat.usecase.UserState
import mlb.atbat.usecase.notification.SendMetadataForNotificationUseCase
import mlb.atbat.usecase.notification.SetUserIdForNotificationUseCase

class OneSignalComponent(
        private val scope: CoroutineScope = GlobalScope,
        private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
        private val setUserIdForNotificationUseCase: SetUserIdForNotificationUseCase,
        private val userState: UserState,
        private val currentUserInfo: CurrentUserInfo,
        private val sendMetadataForNotification: SendMetadataForNotificationUseCase
) : LifecycleObserver {

    /**
     * Sends notification metadata and, if the user is logged in, registers the user id
     * for notifications.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun init() {
        // The launched job is not kept, so it is not cancelled with the lifecycle; with the
        // default GlobalScope it can outlive the owner.
        scope.launch(coroutineDispatcher) {
            sendMetadataForNotification.invoke()
            if (userState.isLoggedIn()) {
                // A null user info or uid skips registration without any error.
                currentUserInfo.get()?.uid?.let { uid ->
                    setUserIdForNotificationUseCase.invoke(uid)
                }
            }
        }
    }
}
