/*
 * Serializable options model holding an optional list of team color strings.
 */
package mlb.atbat.data.model.branding

import kotlinx.serialization.Serializable

/**
 * A missing teamColors field decodes to null through the default value.
 */
@Serializable
data class Options(
    val teamColors: List<String>? = null
)
