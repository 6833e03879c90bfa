@file:JvmName("BootstrapConfigurationCacheKt")

package com.dalrira.identity.sso.impl.internal.action.local

import com.dalrira.identity.sso.api.BootstrapURLProviderConfiguration
import java.net.URL

/**
 * URL(...) throws MalformedURLException on an unparsable stored string, so one bad entry fails the
 * whole conversion.
 */
internal fun BootstrapURLProviderConfigurationCacheDto.toDomain(): BootstrapURLProviderConfiguration {
    return BootstrapURLProviderConfiguration(
        supportedBootstrapURLsOfHosts = supportedBootstrapURLsOfHosts.mapValues { entry ->
            URL(entry.value)
        },
        version = version,
    )
}

internal fun BootstrapURLProviderConfiguration.toDto(): BootstrapURLProviderConfigurationCacheDto {
    return BootstrapURLProviderConfigurationCacheDto(
        supportedBootstrapURLsOfHosts = supportedBootstrapURLsOfHosts.mapValues { entry ->
            entry.value.toExternalForm()
        },
        version = version,
    )
}
