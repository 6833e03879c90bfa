package com.dalrira.milb.domain.notifications.push

import io.reactivex.Observable

import org.json.JSONException

/**
 * Push back end abstraction. Tags are flags keyed by name, each with the string value "true".
 */
interface PushProvider {
    /**
     *  Start Push Provider.
     */
    fun startPushProvider(enableLogging: Boolean)

    /**
     * Send tags to OneSignal (created specifically for segmentation)
     * @param tags set of strings(with "true" as the value) to send to OneSignal as tags
     * */
    @Throws(JSONException::class)
    fun sendTags(tags: Set<String>)

    /**
     * Deletes the tags
     * @param tags set of strings(with "true" as the value) to remove from OneSignal tags
     * */
    fun deleteTags(tags: Set<String>)

    /**
     * This function clears existing segmentation tags and replaces them with new ones.
     * @param tags set of strings(with "true" as the value) to send to OneSignal as tags
     */
    fun overrideTags(tags: Set<String>)

    /**
     * Set user okta uid
     * @param oktaUid okta account guid
     * */
    fun setUserOktaUid(oktaUid: String)

    /**
     * Prompt user for push notification permissions.
     */
    fun promptUserForPushNotificationPermissions(): Observable<Boolean>

    /**
     * Get current push notification permission status of the user.
     */
    fun arePushNotificationDisabled(): Boolean

    /**
     * Enable/Disable push notifications from being delivered.
     */
    fun disablePushNotifications()
    /**
     * Counterpart of disablePushNotifications. It shares the description above.
     */
    fun enablePushNotifications()


}
