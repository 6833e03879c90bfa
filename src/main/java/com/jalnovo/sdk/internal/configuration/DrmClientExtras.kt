/*
 * Holds per-key license endpoint maps, empty when the field is absent.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrmClientExtras(
    val licenseEndpoints: Map<String, Map<String, String>> = emptyMap()
) : ClientExtras
