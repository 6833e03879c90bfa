/*
 * Sets up the Adobe mobile SDK once, when the object is built, and then sends state and action
 * events. The init block registers the extensions, starts the core, configures it with the given
 * app ID and asks for the Experience Cloud ID. That ID comes back in a callback and is stored in
 * ecid. Events sent before then carry no ECID entry, and the cookie string is empty. trackState
 * and trackAction both merge ecid, the object's context data and any extra parameters. trackState
 * also clears a stateful object's dirty flag.
 */
package com.dalrira.milb.utility

import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.InvalidInitException
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logE
import timber.log.Timber

class AnalyticManager(
    application: MilbApplication,
    private val analyticsEnvironment: String
) {
    /**
     * Written by the SDK callback, so it stays null until that callback runs.
     */
    private var ecid: String? = null
    /**
     * Passed to every asContextData call, and empty until a caller sets it.
     */
    var userId: String = ""


    init {
        val logLevel = LoggingMode.ERROR
        try {
            MobileCore.setApplication(application)
            MobileCore.setLogLevel(logLevel)
            Analytics.registerExtension()
            UserProfile.registerExtension()
            Identity.registerExtension()
            Lifecycle.registerExtension()
            Signal.registerExtension()
            // Configuration and the ID request happen inside the start callback, after all
            // extensions have been registered.
            MobileCore.start {
                MobileCore.configureWithAppID(analyticsEnvironment)
                Identity.getExperienceCloudId {
                    ecid = it
                }
            }
        } catch (e: InvalidInitException) {
            // A failed init is only logged. Later track calls still go to MobileCore.
            logE(Timber, "MilbApplication", e, e.message ?: "")
        }
    }

    /**
     * Returns "adobe_mc=" followed by the ECID, or an empty string while the ID is unknown.
     */
    fun getAdobeAnalyticCookie(): String {
        return ecid?.let {
            "adobe_mc=${it}"
        } ?: ""
    }

    /**
     * Sends only when the object is dirty, so an unchanged state is not reported twice. It
     * evaluates to null when nothing is sent.
     */
    inline fun trackStateIfDirty(pageName: String, analyticsObject: StatefulAnalyticsObject) =
        analyticsObject.takeIf { it.isDirty }?.let { trackState(pageName, analyticsObject) }


    fun trackState(
        pageName: String,
        analyticsObject: AnalyticsObject,
        additionalParameters: Map<String, String> = emptyMap()
    ) {
        with(analyticsObject.asContextData(userId = userId)) {
            mutableMapOf<String, String>().also { params ->
                ecid?.let{
                    params.put(USER_ID_ECID, it)
                }
                // Merge order sets precedence. ECID comes first, then context data, then extras.
                // If both the context data and additionalParameters hold team.id, the extra value
                // wins.
                params.putAll(this)
                params.putAll(additionalParameters)
            }.run {
                MobileCore.trackState(
                    pageName,
                    this
                )
            }
        }
        // mark the object as clean
        (analyticsObject as? StatefulAnalyticsObject)?.clearDirty()
    }

    /**
     * Unlike trackState, this leaves a stateful object's dirty flag as it is.
     */
    fun trackAction(
        actionName: String,
        analyticsObject: AnalyticsObject,
        additionalParameters: Map<String, String> = emptyMap()
    ) {
        with(analyticsObject.asContextData(userId = userId)) {
            mutableMapOf<String, String>().also { params ->
                ecid?.let{
                    params.put(USER_ID_ECID, it)
                }
                params.putAll(this)
                params.putAll(additionalParameters)
            }.run {
                MobileCore.trackAction(
                    actionName,
                    this
                )
            }
        }
    }
}
