/*
 * Reports each entry to Crashlytics as breadcrumb lines, first the message and then one "key:
 * value" line per attribute, followed by a recorded non-fatal exception. Priority appears only in
 * the debug line.
 */
package mlb.atbat.analytics

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import timber.log.Timber

class FirebaseLogger : LoggerWrapper() {
    private val firebaseCrashlytics = Firebase.crashlytics

    override fun log(
        priority: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any?>?
    ) {
        Timber.d("Firebase Log Event: priority:$priority message:$message trowable:${throwable?.localizedMessage} attri: $attributes")

        firebaseCrashlytics.apply {
            log(message)
            attributes?.forEach { entry ->
                log("${entry.key}: ${entry.value}")
            }
            // This runs for every priority, so even warnings produce a non-fatal report, with a
            // synthetic exception when none was given.
            recordException(throwable ?: Exception("Error reported to timber without exception: $message"))
        }
    }
}
