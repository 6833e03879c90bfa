/*
 * Serializable pair of optional surface slugs; fields missing from the input decode as null.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TargetHomeSurfaceConfigurationContent(
    val leagueSurfaceSlug: String? = null,
    val clubSurfaceSlug: String? = null
)
