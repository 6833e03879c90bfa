package com.dalrira.identity.sso.impl.internal.action.remote

import com.dalrira.identity.sso.api.BootstrapURLProviderConfiguration
import java.net.URL
import kotlinx.serialization.Serializable

@Serializable
internal data class BootstrapURLProviderConfigurationResponse(
    val supportedBootstrapURLsOfHosts: Map<String, String>,
    val version: String
) {
    fun toDomain() = BootstrapURLProviderConfiguration(
        supportedBootstrapURLsOfHosts = supportedBootstrapURLsOfHosts.mapValues {
            // Throws MalformedURLException for any unparsable value, which fails the whole
            // conversion.
            URL(it.value)
        },
        version = version
    )
}
