/*
 * Implements PushNotificationsDataSource without reaching any push service. Every method only
 * writes a Timber debug line. The queries report no subscribed channels and notifications as
 * disabled, so callers can run the whole subscription flow with no lasting effect.
 */
package mlb.atbat.notification

import mlb.atbat.data.datasource.PushNotificationsDataSource
import timber.log.Timber

class StubPushNotificationsDataSource : PushNotificationsDataSource {

    override suspend fun setExternalUid(uid: String) {
        Timber.d("Stubbed setExternalUid")
    }

    override suspend fun getSubscribedChannels(): Set<String> {
        Timber.d("Stubbed getSubscribedChannels")
        // The set is always empty, whatever subscribeToChannel was given earlier, because nothing
        // is stored between calls.
        return setOf()
    }

    override suspend fun subscribeToChannel(topicId: String) {
        Timber.d("Stubbed subscribeToChannel")
    }

    override suspend fun unsubscribeToChannel(topicId: String) {
        Timber.d("Stubbed unsubscribeToChannel")
    }

    override suspend fun removeExternalUid() {
        Timber.d("Stubbed removeExternalUid")
    }

    override suspend fun isUserSubscribedToServiceProvider(): Boolean {
        Timber.d("Stubbed isUserSubscribedToServiceProvider")
        // This is always false, so callers see the user as unsubscribed even right after
        // subscribeToServiceProvider.
        return false
    }

    override suspend fun subscribeToServiceProvider() {
        Timber.d("Stubbed subscribeToServiceProvider")
    }

    override suspend fun unsubscribeToServiceProvider() {
        Timber.d("Stubbed unsubscribeToServiceProvider")
    }

    override suspend fun areOSNotificationSettingEnabled(): Boolean {
        Timber.d("Stubbed areOSNotificationSettingEnabled")
        return false
    }
}
