/*
 * Suspending operations for push channel subscriptions, an external user id, service-provider
 * subscription and OS notification status.
 */
package mlb.atbat.data.datasource

interface PushNotificationsDataSource {
    suspend fun subscribeToChannel(topicId: String)
    suspend fun unsubscribeToChannel(topicId: String)
    suspend fun setExternalUid(uid: String)
    suspend fun removeExternalUid()
    suspend fun areOSNotificationSettingEnabled(): Boolean
    suspend fun getSubscribedChannels(): Set<String>
    suspend fun subscribeToServiceProvider()
    suspend fun unsubscribeToServiceProvider()
    suspend fun isUserSubscribedToServiceProvider(): Boolean
    /**
     * Takes key/value pairs with nullable values; the default ignores them, so implementers need
     * not override it.
     */
    suspend fun sendMetadata(vararg metadata: Pair<String, String?>) {
        // do nothing by default
    }
}
