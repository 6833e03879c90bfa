package com.dalrira.identity.sso.api

import java.net.URL

/**
 * # BootstrapURLProvider
 * Provides the configuration for the SSO feature and builds bootstrap URLs for use in WebSession.
 */
public interface BootstrapURLProvider {
    /**
     * This function fetches the bootstrap configuration and stores it in the cache. The supported bootstrap URLs
     * are part of that configuration.
     * The cache can be out of date and, in certain situations, SSO operations that rely on the cache will
     * fail.
     *
     * Calling this method **is optional**. It may be called to limit situations of failure due to
     * out of date configuration. For example, calling at the start of an app launch, after a user logs in
     * for the first time, or any other place deemed appropriate.
     *
     * @return Configuration result of the update configuration call.
     */
    public suspend fun update(): Result<BootstrapURLProviderConfiguration>

    /**
     * This function builds a bootstrap URL to allow for WebSession or cookie exchange.
     *
     * This function should be called when a user needs access to a secure web page or experience that
     * requires WebSession.
     *
     * @param refreshToken Refresh or ID token.
     * @param destination Final target URL
     *
     * @return The bootstrap URL result.
     */
    public suspend fun buildBootstrapURL(refreshToken: String, destination: URL): Result<URL>

    /**
     * This function returns the current configuration of the bootstrap URL provider from the cache.
     * The value may be out of date - based on when the configuration was last fetched.
     *
     * This method is safe to get the most recent configuration after a call to
     * `Result<BootstrapURLProviderConfiguration> fun update()` has been made.
     *
     * @return BootstrapURLProviderConfiguration
     */
    public suspend fun fetchCurrentConfiguration(): BootstrapURLProviderConfiguration
}
