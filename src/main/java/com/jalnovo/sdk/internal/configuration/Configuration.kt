/*
 * Root SDK configuration model with a generated Moshi adapter. Every property has a default, so a
 * missing section becomes an empty map or list, a default nested object, or null session extras.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.error.ServiceExceptionCaseMatch
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Configuration (
    val commonHeaders: Map<String, String> = emptyMap(),
    val commonValues: Map<String, String> = emptyMap(),
    val services: Services = Services(),
    val location: LocationConfiguration = LocationConfiguration(),
    val errorCases: List<ServiceExceptionCaseMatch> = emptyList(),
    val sessionConfigurationExtras: SessionConfigurationExtras? = null
)
