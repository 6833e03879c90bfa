/*
 * Wires Adobe Mobile SDK, with the Branch extension, and comScore into the app lifecycle. The
 * owner calls onApplicationCreated once to register the Adobe extensions. The lifecycle events
 * this class observes set up comScore on the first create, then report foreground and background
 * to both libraries. Two flags make comScore setup run once and keep foreground and background
 * calls from reaching comScore before that setup.
 */
package mlb.atbat.analytics

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Audience
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.UserProfile
import com.comscore.analytics.comScore
import io.branch.adobe.extension.AdobeBranch
import io.branch.adobe.extension.AdobeBranchExtension
import mlb.atbat.core.R

class AnalyticsManager(
    private val app: Application,
    private val analyticsAppId: String,
    private val analyticsReportSuiteKey: String,
    private val analyticsReportSuiteVal: String
) : LifecycleObserver {

    /**
     * Set before setup runs, so later ON_CREATE events never repeat comScore setup.
     */
    private var isComscoreInitialized = false
    /**
     * Gates comScore foreground and background calls; it stays false until the first ON_CREATE.
     */
    private var isComscoreEnabled = false

    fun onApplicationCreated() {
        setUpAdobe()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onActivityCreated() {
        // comScore is set up only once, on the first created activity
        if (!isComscoreInitialized) {
            isComscoreInitialized = true
            // setUpComScore always returns true, so comScore reporting is enabled from the first
            // ON_CREATE onward.
            isComscoreEnabled = setUpComScore()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityResumed() {
        if (isComscoreEnabled) {
            comScore.onEnterForeground()
        }

        // The application is set again on every resume, then an Adobe lifecycle session starts
        // with no context data.
        MobileCore.setApplication(app)
        MobileCore.lifecycleStart(null) // No additional data necessary
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onActivityPaused() {
        if (isComscoreEnabled) {
            comScore.onExitForeground()
        }

        // Closes the Adobe lifecycle session opened by lifecycleStart in onActivityResumed.
        MobileCore.lifecyclePause()
    }

    private fun setUpAdobe(): Unit {
        MobileCore.setApplication(app)
        MobileCore.setLogLevel(LoggingMode.WARNING)

        // Runs before extension registration, so the report suite override is queued ahead of the
        // app id configuration in the callback.
        overrideMobileCoreConfig()

        // The Branch extension is registered and its instance fetched first, so the registration
        // callback can hand it the visitor id.
        AdobeBranchExtension.registerExtension(app)
        val branch = AdobeBranch.getAutoInstance(app)
        MobileCore.registerExtensions(
            listOf(
                Identity.EXTENSION,
                Target.EXTENSION,
                Audience.EXTENSION,
                Analytics.EXTENSION,
                UserProfile.EXTENSION,
                com.adobe.marketing.mobile.Lifecycle.EXTENSION,
                Signal.EXTENSION,
                Assurance.EXTENSION
            )
        ) {
            // Runs only after all listed extensions are registered.
            MobileCore.configureWithAppID(analyticsAppId)

            // The Experience Cloud ID arrives asynchronously and is attached to Branch requests;
            // the backslash stops Kotlin from reading $ as a template.
            Identity.getExperienceCloudId {
                branch.setRequestMetadata("\$marketing_cloud_visitor_id", it)
            }
        }
    }

    private fun setUpComScore(): Boolean {
        comScore.setAppContext(app)
        comScore.setCustomerC2(app.getString(R.string.comscoreCustomerC2))
        comScore.setPublisherSecret(app.getString(R.string.comscorePublisherKey))
        comScore.start()

        return true
    }

    private fun overrideMobileCoreConfig(): Unit {
        val key = analyticsReportSuiteKey
        val value = analyticsReportSuiteVal

        // Both parts must be non-blank, so a key "x" with value " " changes nothing.
        if (key.isNotBlank() && value.isNotBlank()) {
            MobileCore.updateConfiguration(mapOf(key to value))
        }
    }
}
