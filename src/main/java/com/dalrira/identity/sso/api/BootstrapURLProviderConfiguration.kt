package com.dalrira.identity.sso.api

import java.net.URL

/**
 * # BootstrapURLProviderConfiguration
 * This data structure represents the current configuration cached for the BootstrapURLProvider.
 */
public data class BootstrapURLProviderConfiguration(
    val supportedBootstrapURLsOfHosts: Map<String, URL>,
    val version: String
)
