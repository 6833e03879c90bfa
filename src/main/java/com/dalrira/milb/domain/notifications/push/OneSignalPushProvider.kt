package com.dalrira.milb.domain.notifications.push

import android.content.Intent
import android.net.Uri

import androidx.core.content.ContextCompat

import com.dalrira.milb.BuildConfig
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logE
import com.dalrira.milb.app.activity.MainActivity
import com.dalrira.milb.utility.TimeRestrictedCache
import com.onesignal.OneSignal

import io.reactivex.Observable

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * Wraps the OneSignal SDK. Creating an instance configures and initializes the SDK right away,
 * through the init block.
 */
class OneSignalPushProvider( private var application: MilbApplication, private var appId: String) :
    PushProvider {
    companion object {
        private const val PARAM_CUSTOM_URL = "dlurl"
        private const val TIME_TO_KEEP_CACHE_MS = 4000L
        private const val TAG = "OneSignalPushProvider"
    }

    // Holds the isPushDisabled state for TIME_TO_KEEP_CACHE_MS, so that a value written here
    // takes precedence over the state reported by the OneSignal SDK while it is fresh.
    private val cachedIsPushDisabled: TimeRestrictedCache<Boolean> by lazy {
        // Seeded on first use from the SDK. If the device state is null, push is treated as
        // disabled.
        TimeRestrictedCache(
            OneSignal.getDeviceState()?.isPushDisabled ?: true,
            System.currentTimeMillis(),
            TIME_TO_KEEP_CACHE_MS
        )
    }


    init {
        // Runs from the constructor, so the SDK is live as soon as this provider exists.
        startPushProvider(BuildConfig.ENABLE_ONNE_SIGNAL_LOGGING)
    }

    override fun arePushNotificationDisabled(): Boolean {
        // start with the value from the cache (null once it is too old)
        val cachedIsDisabled = cachedIsPushDisabled.readValue()
        // the current value from the OneSignal SDK
        val sdkIsDisabled = OneSignal.getDeviceState()?.isPushDisabled
        // prefer the cached value, then the SDK value, or true by default
        return cachedIsDisabled ?: sdkIsDisabled ?: true
    }

    override fun enablePushNotifications() {
        // update the cache immediately
        cachedIsPushDisabled.writeValue(false)
        // The cache is written before the SDK call. Reads within TIME_TO_KEEP_CACHE_MS then return
        // the new choice even if the SDK has not yet reported it.
        OneSignal.disablePush(false)
    }

    override fun disablePushNotifications() {
        // update the cache immediately
        cachedIsPushDisabled.writeValue(true)
        OneSignal.disablePush(true)
    }

    override fun startPushProvider(enableLogging: Boolean) {
        if (enableLogging) {
            // Verbose logcat output only. The second level keeps on-screen log alerts off.
            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        }
        OneSignal.setAppId(appId)
        OneSignal.initWithContext(application)
        OneSignal.setNotificationOpenedHandler { result ->
            val customUrl = try {
                result.notification.additionalData.getString(PARAM_CUSTOM_URL)
            } catch (e: Exception) {
                Timber.logE(TAG, e, "Cannot get custom url parameter. ${e.message ?: ""}")
                // A missing "dlurl" or missing additional data falls back to the notification's
                // launch URL. If that is null as well, no activity is started.
                result.notification.launchURL ?: return@setNotificationOpenedHandler
            }

            // Started from the application context, which only works because the intent carries
            // FLAG_ACTIVITY_NEW_TASK.
            ContextCompat.startActivity(application,prepareNotificationDeeplinkIntent(customUrl), null)
        }
    }

    /**
     * Send tags to OneSignal (created specifically for segmentation)
     * @param tags set of strings(with "true" as the value) to send to OneSignal as tags
     */
    @Throws(JSONException::class)
    override fun sendTags(tags: Set<String>) {
        val data = JSONObject()
        tags.forEach { tag ->
            data.put(tag, "true")
        }
        OneSignal.sendTags(data)
    }

    override fun deleteTags(tags: Set<String>) {
        OneSignal.deleteTags(tags)
    }

    override fun setUserOktaUid(oktaUid: String) {
        OneSignal.setExternalUserId(oktaUid)
    }

    override fun promptUserForPushNotificationPermissions(): Observable<Boolean> {
        return Observable.create { emitter ->
            OneSignal.promptForPushNotifications(true) { response ->
                emitter.onNext(response)
                // Emits exactly one answer per subscription, then completes.
                emitter.onComplete()
            }
        }
    }

    /**
     * This function clears existing segmentation tags and replaces them with new ones.
     * @param tags set of strings(with "true" as the value) to send to OneSignal as tags
     */
    override fun overrideTags(tags: Set<String>) {
        OneSignal.getTags { oneSignalTags ->
            var currentTags = HashSet<String>()
            // With no tags returned, nothing is deleted and only the new set is sent.
            val keys = oneSignalTags?.keys() ?: emptySet<String>().iterator()
            keys.forEach { key ->
                if (oneSignalTags?.getString(key) == "true") {
                    currentTags.add(key)
                }
            }
            // Old tags are removed first, then the new set is sent. A tag present in both sets is
            // sent again after its removal.
            deleteTags(currentTags)
            sendTags(tags)
        }
    }

    private fun prepareNotificationDeeplinkIntent(launchUrl: String): Intent {
        val launchIntent = Intent(application, MainActivity::class.java)
        launchIntent.data = Uri.parse(launchUrl)
        // NEW_TASK is required outside an Activity context. SINGLE_TOP reuses a MainActivity
        // already on top instead of stacking another.
        launchIntent.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        return launchIntent
    }


}
