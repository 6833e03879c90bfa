package com.dalrira.identity.idk.impl

import android.content.Context
import com.dalrira.identity.idk.api.model.configuration.Configuration
import okhttp3.OkHttpClient

/**
 * Builder class for the IDK. Provides a centralized space for the client
 * to initialize the IDK with all the necessary information.
 */
class IDKBuilder {
    /**
     * @property internalAndroidContext Android context used to initialize the internal Android dependencies
     */
    lateinit var internalAndroidContext: Context

    /**
     * @property internalAppConfiguration [Configuration] class containing all the required configurations for the modules to run
     */
    lateinit var internalAppConfiguration: Configuration

    /**
     * @property internalHttpClient optional http client for all the internal web entities.
     */
    var internalHttpClient: OkHttpClient? = null

    /**
     * Saves the [Configuration] to be passed in to the IDK.
     */
    fun appConfiguration(configuration: Configuration) {
        // Calling this again replaces the earlier configuration, so the last call in the builder
        // block wins.
        internalAppConfiguration = configuration
    }

    /**
     * Saves the custom http client to be used by the IDK.
     */
    fun httpClient(okHttpClient: OkHttpClient) {
        // Optional. If this is never called, the property stays null and null is passed on.
        internalHttpClient = okHttpClient
    }

    /**
     * Saves the android context to be used by the IDK.
     */
    fun androidContext(context: Context) {
        internalAndroidContext = context
    }

    /**
     * Validation logic for the builder; fails if the android context or the app configuration were not initialized
     */
    internal fun validate() {
        // Checks run in this order, so when both are missing only the configuration message is
        // reported. require throws IllegalArgumentException.
        require(::internalAppConfiguration.isInitialized) { "App Configuration must be initialized" }
        require(::internalAndroidContext.isInitialized) { "Android Context must be initialized" }
    }
}
