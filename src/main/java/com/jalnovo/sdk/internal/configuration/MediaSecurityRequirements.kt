/*
 * Wraps Widevine security requirements, defaulting to a new WidevineSecurityRequirements;
 * @JsonClass asks Moshi to generate its adapter.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaSecurityRequirements(
        val widevine: WidevineSecurityRequirements = WidevineSecurityRequirements()
)
