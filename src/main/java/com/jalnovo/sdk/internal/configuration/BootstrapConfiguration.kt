package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.configuration.Environment
import com.jalnovo.sdk.device.DeviceAttributeProvider
import com.jalnovo.sdk.device.DeviceAttributes

/**
 * Where the SDK reads its configuration: a configuration host. [DEV] and [PROD] are the SDK's
 * own hosts, placeholders on localhost that the device's proxy setting can send elsewhere; an app
 * (or a test) may name another host by its URL.
 */
class ConfigurationHostName(val url: String) {
    override fun toString(): String = url

    companion object {
        @JvmField
        val DEV = ConfigurationHostName("http://localhost/sdk-configuration-qa")

        @JvmField
        val PROD = ConfigurationHostName("http://localhost/sdk-configuration")
    }
}

/** The device, as the SDK describes it to its services. */
class BootstrapDevice(
    val manufacturer: String,
    val model: String,
    val os: String,
    val attributes: DeviceAttributes,
    val applicationRuntime: String = "android",
    val deviceFamily: String = "android",
    val deviceProfile: String = "phone"
)

/** What the app gave when it bootstrapped the SDK. */
class BootstrapConfiguration(
    val apiKey: String,
    val applicationId: String,
    val applicationName: String,
    val applicationVersion: String,
    val environment: Environment,
    val configHostName: ConfigurationHostName,
    val deviceAttributeProvider: DeviceAttributeProvider,
    val sdkVersion: String,
    val debugEnabled: Boolean = false,
    val enableDebugLogging: Boolean = false
) {
    val device: BootstrapDevice by lazy {
        val attributes = deviceAttributeProvider.getDeviceAttributes()
        BootstrapDevice(attributes.manufacturer ?: "", attributes.model ?: "", attributes.operatingSystem, attributes)
    }

    /** The source of the SDK's edge messages: this app in this environment. */
    fun socketSource(): String = "urn:dss:source:sdk:android:${environment.name.lowercase()}:$applicationId"
}
