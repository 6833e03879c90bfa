/*
 * Serializable cached form of the bootstrap configuration, each URL kept as a string.
 */
package com.dalrira.identity.sso.impl.internal.action.local

import kotlinx.serialization.Serializable

@Serializable
internal data class BootstrapURLProviderConfigurationCacheDto(
    val supportedBootstrapURLsOfHosts: Map<String, String>,
    val version: String,
)
