// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), which no served
// package provides: only the members the app calls. There is no Adobe service behind it: it keeps the
// application, the configuration, the registered extensions and the actions and states tracked, sends no
// hits and issues no visitor id. Target fetches each mbox's content from the Target server that the
// configuration names ("target.server", host:port), if any.
package com.adobe.marketing.mobile

import android.app.Application
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

fun interface AdobeCallback<T> {
    fun call(value: T)
}

class AdobeError(val errorName: String)

class InvalidInitException : Exception("Adobe SDK could not be initialized")

enum class LoggingMode { ERROR, WARNING, DEBUG, VERBOSE }

/** Base of the extension classes handed to [MobileCore.registerExtensions]. */
abstract class Extension

object MobileCore {
    var application: Application? = null
        private set
    var logLevel: LoggingMode = LoggingMode.ERROR
        private set
    val configuration = mutableMapOf<String, Any?>()
    val extensions = mutableListOf<Class<out Extension>>()

    /** The actions and states tracked, with their context data, in order. */
    val actions = mutableListOf<Pair<String?, Map<String, String?>?>>()
    val states = mutableListOf<Pair<String?, Map<String, String?>?>>()
    private var lifecycleRunning = false

    @JvmStatic
    fun setApplication(app: Application) {
        application = app
    }

    @JvmStatic
    fun setLogLevel(mode: LoggingMode) {
        logLevel = mode
    }

    /** Starts the registered extensions; with no service behind them, start is done at once. */
    @JvmStatic
    fun start(completionCallback: AdobeCallback<Any?>) {
        completionCallback.call(null)
    }

    @JvmStatic
    fun configureWithAppID(appId: String) {
        configuration["appId"] = appId
    }

    @JvmStatic
    fun updateConfiguration(config: Map<String, Any?>) {
        configuration.putAll(config)
    }

    @JvmStatic
    fun registerExtensions(extensions: List<Class<out Extension>>, completionCallback: AdobeCallback<Any?>?) {
        this.extensions.addAll(extensions)
        completionCallback?.call(null)
    }

    @JvmStatic
    fun lifecycleStart(additionalContextData: Map<String, String>?) {
        lifecycleRunning = true
    }

    @JvmStatic
    fun lifecyclePause() {
        lifecycleRunning = false
    }

    /** No analytics service: the action is kept, not sent anywhere. */
    @JvmStatic
    fun trackAction(action: String?, contextData: Map<String, String?>?) {
        actions.add(action to contextData?.toMap())
    }

    /** No analytics service: the state is kept, not sent anywhere. */
    @JvmStatic
    fun trackState(state: String?, contextData: Map<String, String?>?) {
        states.add(state to contextData?.toMap())
    }
}

object Identity {
    @JvmField val EXTENSION: Class<out Extension> = IdentityExtension::class.java

    /** Registers the extension the old way (one call per extension). */
    @JvmStatic
    fun registerExtension() {
        MobileCore.registerExtensions(listOf(EXTENSION), null)
    }

    /** Without the identity service no visitor id is issued, so the callback is not called. */
    @JvmStatic
    fun getExperienceCloudId(callback: AdobeCallback<String>) = Unit

    /** Without a visitor id there is nothing to append: the URL comes back as it was. */
    @JvmStatic
    fun appendVisitorInfoForURL(baseURL: String, callback: AdobeCallback<String>) {
        callback.call(baseURL)
    }

    private class IdentityExtension : Extension()
}

object Target {
    @JvmField val EXTENSION: Class<out Extension> = TargetExtension::class.java

    /**
     * Asks the configured Target server for each request's content, off the caller's thread:
     * GET http://{target.server}/mbox/{mbox}?{parameters} answers the offer's content. With no server
     * configured, no offer (an answer other than 200) or no answer, the request gets its default content.
     */
    @JvmStatic
    fun retrieveLocationContent(
        requests: List<com.adobe.marketing.mobile.target.TargetRequest>,
        parameters: com.adobe.marketing.mobile.target.TargetParameters?
    ) {
        val server = MobileCore.configuration["target.server"] as? String
            ?: return requests.forEach { it.deliverContent(null) }
        thread(isDaemon = true) {
            requests.forEach { request ->
                val query = (parameters?.parameters.orEmpty() + request.targetParameters?.parameters.orEmpty())
                    .entries.joinToString("&") { (k, v) -> "${encode(k)}=${encode(v)}" }
                request.deliverContent(try {
                    val connection = URL("http://$server/mbox/${encode(request.mboxName)}?$query").openConnection() as HttpURLConnection
                    try {
                        if (connection.responseCode == 200) connection.inputStream.bufferedReader().use { it.readText() } else null
                    } finally {
                        connection.disconnect()
                    }
                } catch (e: IOException) {
                    null
                })
            }
        }
    }

    private fun encode(text: String) = URLEncoder.encode(text, "UTF-8")

    private class TargetExtension : Extension()
}

object Audience {
    @JvmField val EXTENSION: Class<out Extension> = AudienceExtension::class.java
    private class AudienceExtension : Extension()
}

object Analytics {
    @JvmField val EXTENSION: Class<out Extension> = AnalyticsExtension::class.java

    /** Registers the extension the old way (one call per extension). */
    @JvmStatic
    fun registerExtension() {
        MobileCore.registerExtensions(listOf(EXTENSION), null)
    }
    private class AnalyticsExtension : Extension()
}

object UserProfile {
    @JvmField val EXTENSION: Class<out Extension> = UserProfileExtension::class.java

    /** Registers the extension the old way (one call per extension). */
    @JvmStatic
    fun registerExtension() {
        MobileCore.registerExtensions(listOf(EXTENSION), null)
    }
    private class UserProfileExtension : Extension()
}

object Lifecycle {
    @JvmField val EXTENSION: Class<out Extension> = LifecycleExtension::class.java

    /** Registers the extension the old way (one call per extension). */
    @JvmStatic
    fun registerExtension() {
        MobileCore.registerExtensions(listOf(EXTENSION), null)
    }
    private class LifecycleExtension : Extension()
}

object Signal {
    @JvmField val EXTENSION: Class<out Extension> = SignalExtension::class.java

    /** Registers the extension the old way (one call per extension). */
    @JvmStatic
    fun registerExtension() {
        MobileCore.registerExtensions(listOf(EXTENSION), null)
    }
    private class SignalExtension : Extension()
}

object Assurance {
    @JvmField val EXTENSION: Class<out Extension> = AssuranceExtension::class.java
    private class AssuranceExtension : Extension()
}
