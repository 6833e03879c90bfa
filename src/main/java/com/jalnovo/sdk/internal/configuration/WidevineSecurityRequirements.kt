/*
 * Holds whether the security requirement applies, off by default, and the minimum security level
 * required, level3 by default.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidevineSecurityRequirements(
        val enabled: Boolean                            = false,
        val minimumSecurityLevel: WidevineSecurityLevel = WidevineSecurityLevel.level3
)
