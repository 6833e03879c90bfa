/*
 * Serializable response with required content and a nullable string-to-string token map that has
 * no default.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TargetHomeSurfaceConfigurationResponse(
    val content: TargetHomeSurfaceConfigurationContent,
    val responseTokens: Map<String, String>?
)
