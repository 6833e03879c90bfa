/*
 * Collects the inputs that the sso entry point needs to build a provider: an app configuration, an
 * Android context and an optional HTTP client. The setters only store values, and validate must
 * pass before the lateinit fields are read.
 */
package com.dalrira.identity.sso.impl

import android.content.Context
import com.dalrira.identity.sso.api.SSOConfiguration
import okhttp3.OkHttpClient

public class BootstrapURLProviderBuilder {
    internal lateinit var internalAppConfiguration: SSOConfiguration
    internal lateinit var internalAndroidContext: Context
    /**
     * Stays null unless httpClient is called, and is then passed on to SSOModule as null.
     */
    internal var internalHttpClient: OkHttpClient? = null

    public fun appConfiguration(configuration: SSOConfiguration) {
        this.internalAppConfiguration = configuration
    }

    public fun httpClient(okHttpClient: OkHttpClient) {
        this.internalHttpClient = okHttpClient
    }

    public fun androidContext(context: Context) {
        this.internalAndroidContext = context
    }

    /**
     * Throws IllegalArgumentException if either required setter was never called. The HTTP client
     * is not checked.
     */
    internal fun validate() {
        require(::internalAppConfiguration.isInitialized) {
            "App Configuration must be initialized"
        }
        require(this::internalAndroidContext.isInitialized) {
            "Android Context must be initialized"
        }
    }
}
